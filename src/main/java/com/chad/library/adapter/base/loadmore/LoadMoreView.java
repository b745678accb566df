/*
 * Tracks one of four load-more states and, in convert, shows or hides three subclass-supplied
 * views to match it: loading, fail and end each show only their own view, while default hides all
 * three. A subclass supplies the layout and the view ids; an end-view id of 0 means the layout has
 * no end view, so that view is skipped and isLoadEndGone reports true.
 */
package com.chad.library.adapter.base.loadmore;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Extend this class to customize the load more view.
 */


public abstract class LoadMoreView {
  public static final int STATUS_DEFAULT = 1;
  public static final int STATUS_LOADING = 2;
  public static final int STATUS_FAIL = 3;
  public static final int STATUS_END = 4;
  /**
   * Starts at STATUS_DEFAULT; setLoadMoreStatus accepts any int, not only the four constants.
   */
  private int loadMoreStatus = STATUS_DEFAULT;
  private boolean loadMoreEndGone = false;

  public void setLoadMoreStatus(int loadMoreStatus) {
    this.loadMoreStatus = loadMoreStatus;
  }

  public int getLoadMoreStatus() {
    return loadMoreStatus;
  }

  public void convert(BaseViewHolder holder) {
    switch (loadMoreStatus) {
      case STATUS_LOADING:
        setLoadingVisible(holder, true);
        setLoadFailVisible(holder, false);
        setLoadEndVisible(holder, false);
        break;
      case STATUS_FAIL:
        setLoadingVisible(holder, false);
        setLoadFailVisible(holder, true);
        setLoadEndVisible(holder, false);
        break;
      case STATUS_END:
        setLoadingVisible(holder, false);
        setLoadFailVisible(holder, false);
        setLoadEndVisible(holder, true);
        break;
      case STATUS_DEFAULT:
        setLoadingVisible(holder, false);
        setLoadFailVisible(holder, false);
        setLoadEndVisible(holder, false);
        break;
      // A value outside the four constants leaves every view as it was.
      default:
        break;
    }
  }

  @LayoutRes
  public abstract int getLayoutId();

  @IdRes
  protected abstract int getLoadingViewId();

  @IdRes
  protected abstract int getLoadFailViewId();

  @IdRes
  protected abstract int getLoadEndViewId();

  private void setLoadingVisible(BaseViewHolder holder, boolean visible) {
    holder.setVisible(getLoadingViewId(), visible);
  }

  private void setLoadFailVisible(BaseViewHolder holder, boolean visible) {
    holder.setVisible(getLoadFailViewId(), visible);
  }

  private void setLoadEndVisible(BaseViewHolder holder, boolean visible) {
    int loadEndViewId = getLoadEndViewId();
    // Id 0 marks a layout without an end view, so no lookup is made for it.
    if (loadEndViewId != 0) {
      holder.setVisible(loadEndViewId, visible);
    }
  }

    /**
     * 设置是否隐藏“LoadEndView”
     * @param gone if true will never display "LoadEndview"
     */
    public final void setLoadMoreEndGone(boolean gone) {
        loadMoreEndGone = gone;
    }

    /**
     * @return true if gone，else visible
     */
    @Deprecated
    public boolean isLoadEndGoneFlag(){
        // Returns only the flag, unlike isLoadEndGone, which also counts a missing end view as
        // gone.
        return loadMoreEndGone;
    }

    /**
     * return true if loadMoreEndView is gone,else visible
     * @return true if there is no load end view or it is set to gone
     */
    public final boolean isLoadEndGone() {
        // True when the subclass has no end view (id 0) or when setLoadMoreEndGone(true) was
        // called.
        return (getLoadEndViewId() == 0 || loadMoreEndGone);
    }

}
