// Stand-in for Umeng share SDK (com.umeng.socialize), which no registry serves: only what this app calls, written from its callers.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

/** Keeps the app keys given for each share platform; ShareAction asks it which platforms were set up. */
public class PlatformConfig {
    private static final Map<String, String[]> CONFIGS = new HashMap<String, String[]>();

    public static void setQQZone(String appId, String appKey) {
        CONFIGS.put("QQ", new String[]{appId, appKey});
    }

    public static void setWeixin(String appId, String appSecret) {
        CONFIGS.put("WEIXIN", new String[]{appId, appSecret});
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        CONFIGS.put("SINA", new String[]{appKey, appSecret, redirectUrl});
    }

    static boolean isConfigured(String platform) {
        return CONFIGS.containsKey(platform);
    }
}
