// Stand-in for Baidu Navi SDK (com.baidu.navisdk.adapter), which no registry serves: only what this app calls, written from its callers.
package com.baidu.navisdk.adapter;

import android.os.Bundle;
import android.os.Handler;

import java.util.List;

/** Route planning; the result is sent to the handler as a message. */
public interface IBNRoutePlanManager {
    int MSG_NAVI_ROUTE_PLAN_FAILED = 1003;
    int MSG_NAVI_ROUTE_PLAN_SUCCESS = 8000;

    boolean routeplanToNavi(List<BNRoutePlanNode> nodes, int preference, Bundle extras, Handler handler);
}
