/*
 * Wraps android.util.Log so every call is skipped unless the build's ENABLE_LOG flag is on. Each
 * level method passes the message through String.valueOf, so a null message is logged as the text
 * "null".
 */
package lanranor.com.lyclassify.jpush;

import android.util.Log;

import lanranor.com.lyclassify.BuildConfig;

/**
 * 推送日志, 跟随 BuildConfig.ENABLE_LOG 开关
 */
public class Logger {

    private static boolean isEnabled() {
        return BuildConfig.ENABLE_LOG;
    }

    public static void d(String tag, String msg) {
        if (isEnabled()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (isEnabled()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (isEnabled()) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (isEnabled()) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
