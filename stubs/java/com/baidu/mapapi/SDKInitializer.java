// Stand-in for Baidu Map SDK (com.baidu.mapapi), which no registry serves: only what this app calls, written from its callers.
package com.baidu.mapapi;

import android.content.Context;

/** Keeps the application context the map classes were initialized with. */
public class SDKInitializer {
    private static Context appContext;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    static Context getContext() {
        return appContext;
    }
}
