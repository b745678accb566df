// Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry serves: only what this app calls, written from its callers.
package cn.qqtheme.framework.entity;

public class County extends Area {
}
