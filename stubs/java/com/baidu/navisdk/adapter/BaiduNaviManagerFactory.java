// Stand-in for Baidu Navi SDK (com.baidu.navisdk.adapter), which no registry serves: only what this app calls, written from its callers.
package com.baidu.navisdk.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Plain stand-in: there is no navigation engine here. init reports a failed key check and
 * initFailed; route planning always sends MSG_NAVI_ROUTE_PLAN_FAILED to the caller's handler.
 */
public class BaiduNaviManagerFactory {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final IBaiduNaviManager NAVI_MANAGER = new IBaiduNaviManager() {
        @Override
        public void init(Context context, String sdcardRootPath, String appFolderName, final INaviInitListener listener) {
            if (listener == null) {
                return;
            }
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.initStart();
                    listener.onAuthResult(1, "navigation engine not available");
                    listener.initFailed();
                }
            });
        }

        @Override
        public boolean isInited() {
            return false;
        }
    };

    private static final IBNRoutePlanManager ROUTE_PLAN_MANAGER = new IBNRoutePlanManager() {
        @Override
        public boolean routeplanToNavi(List<BNRoutePlanNode> nodes, int preference, Bundle extras, Handler handler) {
            if (handler != null) {
                handler.sendEmptyMessage(MSG_NAVI_ROUTE_PLAN_FAILED);
            }
            return false;
        }
    };

    private static final IBNTTSManager TTS_MANAGER = new IBNTTSManager() {
        private IBNOuterTTSPlayerCallback callback;

        @Override
        public void initTTS(IBNOuterTTSPlayerCallback callback) {
            this.callback = callback;
        }
    };

    public static IBaiduNaviManager getBaiduNaviManager() {
        return NAVI_MANAGER;
    }

    public static IBNRoutePlanManager getRoutePlanManager() {
        return ROUTE_PLAN_MANAGER;
    }

    public static IBNTTSManager getTTSManager() {
        return TTS_MANAGER;
    }
}
