// Stand-in for the YueMeng (约盟) ad/novel SDK entry com.example.yuemeng.YueMengUtils, a vendor module no registry serves: only what this app calls, written from its callers.
package com.example.yuemeng;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * No SDK content is bundled: init keeps the application, and openYueMeng (the "free books"
 * section for a user) remembers the user and tells them the section is not available.
 */
public class YueMengUtils {

    private static Application application;
    private static String userId;

    public static void init(Application app) {
        application = app;
    }

    public static void openYueMeng(String id) {
        userId = id;
        if (application == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(application, "约盟内容暂不可用", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
