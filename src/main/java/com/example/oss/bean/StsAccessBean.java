/*
 * Request body for the STS-access call, serialized by Gson with its five field names as JSON keys;
 * OssUtils sets terminal to "android".
 */
package com.example.oss.bean;

public class StsAccessBean {

    private String appid;
    private String accessToken;
    private String timestamp;
    private String sign;
    private String terminal;

    public StsAccessBean(String appid, String accessToken, String timestamp, String sign, String terminal) {
        this.appid = appid;
        this.accessToken = accessToken;
        this.timestamp = timestamp;
        this.sign = sign;
        this.terminal = terminal;
    }

}
