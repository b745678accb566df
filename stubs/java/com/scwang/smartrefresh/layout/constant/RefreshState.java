// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), which no registry serves: only what this app calls, written from its callers.
package com.scwang.smartrefresh.layout.constant;

/** What a SmartRefreshLayout is doing. */
public enum RefreshState {
    None,
    PullDownToRefresh,
    Refreshing,
    PullUpToLoad,
    Loading
}
