// Stand-in for Umeng share SDK (com.umeng.socialize), which no registry serves: only what this app calls, written from its callers.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.utils.ContextUtil;

/** Holds the app key and the application context; there are no third-party share activities to return results. */
public class UMShareAPI {
    private static UMShareAPI instance;
    private static String appKey;
    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void init(Context context, String key) {
        appKey = key;
        get(context);
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
            ContextUtil.setContext(instance.context);
        }
        return instance;
    }

    /** No platform activity is ever started, so there is no result to hand on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
