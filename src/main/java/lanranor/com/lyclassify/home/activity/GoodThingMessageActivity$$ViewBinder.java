/*
 * Wires the message screen's views into GoodThingMessageActivity. bind finds each view by id in
 * the source, casts it to its field's type and stores it on the target, and gives the back icon a
 * debounced click listener that forwards to onViewClicked. unbind clears the three fields so the
 * views are no longer referenced.
 */
package lanranor.com.lyclassify.home.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class GoodThingMessageActivity$$ViewBinder<T extends GoodThingMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // DebouncingOnClickListener collapses rapid repeat taps, so onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_message, "field 'mRvMessage'");
    target.mRvMessage = finder.castView(view, R.id.rv_message, "field 'mRvMessage'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mRvMessage = null;
    target.mSwipeRefreshLayout = null;
  }
}
