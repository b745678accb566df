// Stand-in for Baidu Map SDK (com.baidu.mapapi), which no registry serves: only what this app calls, written from its callers.
package com.baidu.mapapi.clusterutil.ui;

import android.content.Context;

/**
 * Divider between rows; after setStatus(true) (the list was padded with blank rows at its end)
 * no divider is drawn after the last real row and among the blank rows.
 */
public class GroupDividerItemDecoration extends MyDividerItemDecoration {
    private static final int PADDING_ROWS = 2;
    private boolean status;

    public GroupDividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    @Override
    protected boolean hasDividerAfter(int position, int count) {
        if (status) {
            return position < count - 1 - PADDING_ROWS;
        }
        return super.hasDividerAfter(position, count);
    }
}
