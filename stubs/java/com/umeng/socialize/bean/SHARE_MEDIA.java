// Stand-in for Umeng share SDK (com.umeng.socialize), which no registry serves: only what this app calls, written from its callers.
package com.umeng.socialize.bean;

/** The share platforms the app offers. */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE
}
