// Stand-in for Umeng common SDK (com.umeng.commonsdk), which no registry serves: only what this app calls, written from its callers.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/** Records the app key/channel; analytics are kept local (see MobclickAgent). */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean logEnabled;
    private static String appKey;
    private static String channel;

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
        if (logEnabled) {
            Log.d("UMConfigure", "init appkey=" + key + " channel=" + channelName);
        }
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }
}
