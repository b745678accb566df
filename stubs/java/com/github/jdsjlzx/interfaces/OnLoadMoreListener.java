// Stand-in for LRecyclerView (com.github.jdsjlzx), which no registry serves: only what this app calls, written from its callers.
package com.github.jdsjlzx.interfaces;

/** Called by LRecyclerView when the list is scrolled to its end and more rows may exist. */
public interface OnLoadMoreListener {
    void onLoadMore();
}
