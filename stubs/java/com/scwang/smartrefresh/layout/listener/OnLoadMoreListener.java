// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), which no registry serves: only what this app calls, written from its callers.
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called when the layout is pulled up at the end of its content and released past the threshold. */
public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
