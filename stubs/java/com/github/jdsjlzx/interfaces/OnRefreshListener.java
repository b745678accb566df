// Stand-in for LRecyclerView (com.github.jdsjlzx), which no registry serves: only what this app calls, written from its callers.
package com.github.jdsjlzx.interfaces;

/** Called by LRecyclerView when the list is pulled down far enough and released. */
public interface OnRefreshListener {
    void onRefresh();
}
