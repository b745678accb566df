/*
 * A grid layout manager whose scrolling can be switched off at run time. While the flag is off,
 * both axis checks return false, so the RecyclerView does not scroll on drags; otherwise they
 * follow the grid's own orientation.
 */
package lanranor.com.lyclassify.home.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 可以临时禁止滚动的 GridLayoutManager(禁止时手指拖动不滚动)
 */
public class CustomGridLayoutManager extends GridLayoutManager {

    /**
     * Starts true, so it acts as a plain grid until setScrollEnabled(false) is called.
     */
    private boolean isScrollEnabled = true;

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * @param flag false 时禁止滚动
     */
    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScrollEnabled && super.canScrollHorizontally();
    }
}
