/*
 * Connects OwnerInfoUpdateActivity's four view fields to the views with matching ids in the bound
 * layout. Only the back view gets a debounced listener, which calls onViewClicked. A missing id
 * makes findRequiredView throw, and unbind sets all four fields to null.
 */
package lanranor.com.lyclassify.home.activity.ownerinfo;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class OwnerInfoUpdateActivity$$ViewBinder<T extends OwnerInfoUpdateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title, list and refresh views are bound without listeners here; the activity attaches
    // its own refresh and load-more listeners.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rv_info_update, "field 'mRvInfoUpdate'");
    target.mRvInfoUpdate = finder.castView(view, R.id.rv_info_update, "field 'mRvInfoUpdate'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefresh'");
    target.mSwipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'mSwipeRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRvInfoUpdate = null;
    target.mSwipeRefresh = null;
  }
}
