/*
 * Holds a module id and its path; both are read-only here, with getters but no setters.
 */
package com.example.oss.bean;

public class ModulePathsBean {

    private String moduleid;
    private String modulepath;

    public String getModuleid() {
        return moduleid;
    }

    public String getModulepath() {
        return modulepath;
    }

}
