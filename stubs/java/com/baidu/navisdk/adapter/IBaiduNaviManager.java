// Stand-in for Baidu Navi SDK (com.baidu.navisdk.adapter), which no registry serves: only what this app calls, written from its callers.
package com.baidu.navisdk.adapter;

import android.content.Context;

/** Navigation engine set-up. */
public interface IBaiduNaviManager {
    interface INaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed();
    }

    void init(Context context, String sdcardRootPath, String appFolderName, INaviInitListener listener);

    boolean isInited();
}
