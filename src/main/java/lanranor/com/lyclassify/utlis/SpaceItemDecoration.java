/*
 * Gives each RecyclerView item a fixed top offset and left gap, except that the first item of each
 * row of itemNum items has no left gap.
 */
package lanranor.com.lyclassify.utlis;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecycleView的条目间距
 */

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int topSpase;
    private int itemNum;

    public SpaceItemDecoration(int space, int topSpase, int itemNum) {
        this.space = space;
        this.topSpase = topSpase;
        this.itemNum = itemNum;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        //左边界
        outRect.left = space;
        outRect.top = topSpase;
        // itemNum must be nonzero or the modulo throws; with itemNum 3, positions 0, 3 and 6 get
        // left 0.
        if (parent.getChildLayoutPosition(view) % itemNum == 0) {
            outRect.left = 0;
        }
    }
}
