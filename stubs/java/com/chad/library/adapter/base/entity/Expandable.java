// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library), which no registry serves: only what this app calls, written from its callers.
package com.chad.library.adapter.base.entity;

import java.util.List;

/** An item that can be expanded to show its sub items. */
public interface Expandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getItems();
}
