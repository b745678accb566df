/*
 * Connects the search screen's layout to its activity's fields and click handler. bind finds nine
 * views by id in the given source, casts each one to its field type and stores it on the target.
 * The back icon and the query button also get a listener that passes clicks to the target's
 * onViewClicked. unbind clears the same nine fields, so it belongs after bind, once the views are
 * no longer used.
 */
package lanranor.com.lyclassify.home.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.home.view.FlowLayout;

public class GoodThingSearchActivity$$ViewBinder<T extends GoodThingSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so the
    // layout must contain every id bound here. The description names both the field and the click
    // method that use the view.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // Butterknife's debouncing listener ignores rapid repeat clicks, so a burst of taps on the
    // back icon yields a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title_container, "field 'mRlTitleContainer'");
    target.mRlTitleContainer = finder.castView(view, R.id.rl_title_container, "field 'mRlTitleContainer'");
    view = finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'");
    target.mEtInput = finder.castView(view, R.id.et_input, "field 'mEtInput'");
    view = finder.findRequiredView(source, R.id.btn_query, "field 'mBtnQuery' and method 'onViewClicked'");
    target.mBtnQuery = finder.castView(view, R.id.btn_query, "field 'mBtnQuery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_no_result, "field 'mLlNoResult'");
    target.mLlNoResult = finder.castView(view, R.id.ll_no_result, "field 'mLlNoResult'");
    view = finder.findRequiredView(source, R.id.rl_search, "field 'mRlSearch'");
    target.mRlSearch = finder.castView(view, R.id.rl_search, "field 'mRlSearch'");
    view = finder.findRequiredView(source, R.id.flowLayout, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, R.id.flowLayout, "field 'mFlowLayout'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_good_thing, "field 'rvGoodThing'");
    target.rvGoodThing = finder.castView(view, R.id.rv_good_thing, "field 'rvGoodThing'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views; any use of these fields
    // after unbind meets null.
    target.mIvBack = null;
    target.mRlTitleContainer = null;
    target.mEtInput = null;
    target.mBtnQuery = null;
    target.mLlNoResult = null;
    target.mRlSearch = null;
    target.mFlowLayout = null;
    target.mSwipeRefreshLayout = null;
    target.rvGoodThing = null;
  }
}
