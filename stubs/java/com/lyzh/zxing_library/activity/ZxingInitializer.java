// Stand-in for the vendor QR/bar code module com.lyzh.zxing_library, which no registry serves: only what this app calls, written from its callers.
package com.lyzh.zxing_library.activity;

import android.app.Application;

/** Keeps the application for the scanner; the stand-in scanner needs nothing else set up. */
public class ZxingInitializer {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }
}
