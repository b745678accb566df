/*
 * Debug logging that only writes when BuildConfig.ENABLE_CRASH_REPORT is set, with the tag
 * defaulting to lyhj.
 */
package lanranor.com.lyclassify.utlis;

import android.text.TextUtils;
import android.util.Log;

import lanranor.com.lyclassify.BuildConfig;

/**
 * 日志处理类
 */
public final class LogUtils {

    public static void d(String content) {
        d("lyhj",content);
    }

    public static void d(String key, String content) {
        if (BuildConfig.ENABLE_CRASH_REPORT) {
            // Null or empty content is replaced by a fixed message, so the call still leaves a
            // line.
            if (!TextUtils.isEmpty(content)) {
                Log.d(key, content);
            } else {
                Log.d(key, "log日志的content是null");
            }
        }
    }


}
