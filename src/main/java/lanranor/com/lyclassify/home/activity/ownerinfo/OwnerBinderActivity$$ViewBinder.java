/*
 * Fills the eleven view fields of an OwnerBinderActivity from its layout. It routes clicks on four
 * views (back, place, query and community) to a single onViewClicked, which switches on the view
 * id. The fetched view is reused for its field and its listener within each step, and unbind sets
 * every field back to null. ButterKnife finds this class by the target class name followed by
 * $$ViewBinder.
 */
package lanranor.com.lyclassify.home.activity.ownerinfo;

import android.view.View;

import butterknife.ButterKnife;

import lanranor.com.lyclassify.R;

public class OwnerBinderActivity$$ViewBinder<T extends OwnerBinderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The Finder decides how ids are looked up in source, and target receives the views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text names the field and method for the error that findRequiredView raises when iv_back
    // is missing from the layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // Each listener debounces taps, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_select_place, "field 'mRlSelectPlace' and method 'onViewClicked'");
    target.mRlSelectPlace = finder.castView(view, R.id.rl_select_place, "field 'mRlSelectPlace'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Views without a listener here, such as the text box and the place label, only fill their
    // field, and the activity reads or writes them itself.
    view = finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'");
    target.mEtInput = finder.castView(view, R.id.et_input, "field 'mEtInput'");
    view = finder.findRequiredView(source, R.id.tv_place, "field 'mTvPlace'");
    target.mTvPlace = finder.castView(view, R.id.tv_place, "field 'mTvPlace'");
    view = finder.findRequiredView(source, R.id.btn_query, "field 'mBtnQuery' and method 'onViewClicked'");
    target.mBtnQuery = finder.castView(view, R.id.btn_query, "field 'mBtnQuery'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // castView casts to the field's type, here RecyclerView, and reports the id and field when the
    // view is of another type.
    view = finder.findRequiredView(source, R.id.rv_owner_info, "field 'mRvOwnerInfo'");
    target.mRvOwnerInfo = finder.castView(view, R.id.rv_owner_info, "field 'mRvOwnerInfo'");
    view = finder.findRequiredView(source, R.id.tv_community, "field 'mTvCommunity'");
    target.mTvCommunity = finder.castView(view, R.id.tv_community, "field 'mTvCommunity'");
    view = finder.findRequiredView(source, R.id.rl_select_community, "field 'mRlSelectCommunity' and method 'onViewClicked'");
    target.mRlSelectCommunity = finder.castView(view, R.id.rl_select_community, "field 'mRlSelectCommunity'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_search, "field 'mIvSearch'");
    target.mIvSearch = finder.castView(view, R.id.iv_search, "field 'mIvSearch'");
    view = finder.findRequiredView(source, R.id.rl_search, "field 'mRlSearch'");
    target.mRlSearch = finder.castView(view, R.id.rl_search, "field 'mRlSearch'");
    // The id swipe_refresh fills mSwipeRefreshLayout, so the id and the field name differ and must
    // both be kept when either changes.
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
  }

  /**
   * Clears all eleven bound fields, and the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mRlSelectPlace = null;
    target.mEtInput = null;
    target.mTvPlace = null;
    target.mBtnQuery = null;
    target.mRvOwnerInfo = null;
    target.mTvCommunity = null;
    target.mRlSelectCommunity = null;
    target.mIvSearch = null;
    target.mRlSearch = null;
    target.mSwipeRefreshLayout = null;
  }
}
