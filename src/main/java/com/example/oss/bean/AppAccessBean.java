/*
 * Request body for the app-access call; Gson serializes its four fields by name into the JSON that
 * OssUtils posts.
 */
package com.example.oss.bean;

public class AppAccessBean {

    private String appid;
    private String version;
    private String timestamp;
    private String sign;

    public AppAccessBean(String appid, String version, String timestamp, String sign) {
        this.appid = appid;
        this.version = version;
        this.timestamp = timestamp;
        this.sign = sign;
    }

}
