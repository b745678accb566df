// Stand-in for Umeng analytics (com.umeng.analytics), which no registry serves: only what this app calls, written from its callers.
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

/** Page and session timing kept locally (nothing is uploaded); logged when UMConfigure logging is on. */
public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static final Map<String, Long> pageStarts = new HashMap<String, Long>();
    private static final Map<String, Long> sessionStarts = new HashMap<String, Long>();

    public static synchronized void onPageStart(String page) {
        pageStarts.put(page, SystemClock.elapsedRealtime());
    }

    public static synchronized void onPageEnd(String page) {
        Long start = pageStarts.remove(page);
        if (start != null && UMConfigure.isLogEnabled()) {
            Log.d(TAG, "page " + page + " " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }

    public static synchronized void onResume(Context context) {
        sessionStarts.put(context.getClass().getName(), SystemClock.elapsedRealtime());
    }

    public static synchronized void onPause(Context context) {
        Long start = sessionStarts.remove(context.getClass().getName());
        if (start != null && UMConfigure.isLogEnabled()) {
            Log.d(TAG, "session " + context.getClass().getSimpleName() + " "
                    + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}
