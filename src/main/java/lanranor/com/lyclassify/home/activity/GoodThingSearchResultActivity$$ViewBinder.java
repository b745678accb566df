/*
 * Binds the search result screen's views to its fields. bind looks up thirteen required views by
 * id in the source, casts each into the matching field of the target, and gives four of them a
 * debouncing click listener: the back icon, the query button, and the commodity and street rows.
 * Each of those listeners forwards the clicked view to target.onViewClicked, which switches on its
 * id. unbind clears the same thirteen fields, so the activity may use them only between the two
 * calls.
 */
package lanranor.com.lyclassify.home.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class GoodThingSearchResultActivity$$ViewBinder<T extends GoodThingSearchResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is cast into its field before the next
    // lookup overwrites it.
    View view;
    // findRequiredView fails with an error when the id is not in the layout; the quoted text names
    // the field and method in that error message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // DebouncingOnClickListener drops clicks that follow too closely on another, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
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
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_search, "field 'mRlSearch'");
    target.mRlSearch = finder.castView(view, R.id.rl_search, "field 'mRlSearch'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_good_thing, "field 'rvGoodThing'");
    target.rvGoodThing = finder.castView(view, R.id.rv_good_thing, "field 'rvGoodThing'");
    view = finder.findRequiredView(source, R.id.ll_no_result, "field 'mLlNoResult'");
    target.mLlNoResult = finder.castView(view, R.id.ll_no_result, "field 'mLlNoResult'");
    view = finder.findRequiredView(source, R.id.ll_commodity, "field 'mLlCommodity' and method 'onViewClicked'");
    target.mLlCommodity = finder.castView(view, R.id.ll_commodity, "field 'mLlCommodity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_street, "field 'mLlStreet' and method 'onViewClicked'");
    target.mLlStreet = finder.castView(view, R.id.ll_street, "field 'mLlStreet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_street, "field 'mTvStreet'");
    target.mTvStreet = finder.castView(view, R.id.tv_street, "field 'mTvStreet'");
    view = finder.findRequiredView(source, R.id.tv_community, "field 'mTvCommunity'");
    target.mTvCommunity = finder.castView(view, R.id.tv_community, "field 'mTvCommunity'");
    view = finder.findRequiredView(source, R.id.iv_garbage_can, "field 'mIvGarbageCan'");
    target.mIvGarbageCan = finder.castView(view, R.id.iv_garbage_can, "field 'mIvGarbageCan'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on the views.
    target.mIvBack = null;
    target.mRlTitleContainer = null;
    target.mEtInput = null;
    target.mBtnQuery = null;
    target.mRlSearch = null;
    target.mSwipeRefreshLayout = null;
    target.rvGoodThing = null;
    target.mLlNoResult = null;
    target.mLlCommodity = null;
    target.mLlStreet = null;
    target.mTvStreet = null;
    target.mTvCommunity = null;
    target.mIvGarbageCan = null;
  }
}
