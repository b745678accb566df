/*
 * Connects a SelfCheckingActivity to its inflated views by storing three looked-up views in the
 * activity's fields and routing clicks from five other views to its onViewClicked. Each lookup is
 * required, so a layout missing any of these ids fails at bind time with the quoted field or
 * method description rather than later at first use.
 */
package lanranor.com.lyclassify.home.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class SelfCheckingActivity$$ViewBinder<T extends SelfCheckingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.star_view, "field 'mStarView'");
    target.mStarView = finder.castView(view, R.id.star_view, "field 'mStarView'");
    view = finder.findRequiredView(source, R.id.rv_add_photo, "field 'mRvAddPhoto'");
    target.mRvAddPhoto = finder.castView(view, R.id.rv_add_photo, "field 'mRvAddPhoto'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'mTvAccount'");
    target.mTvAccount = finder.castView(view, R.id.tv_account, "field 'mTvAccount'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // ButterKnife's DebouncingOnClickListener lets one click through and ignores further clicks on
    // any debounced view until the next frame, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_record, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_select_account, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the three fields are cleared; the click listeners stay attached to their views and still
   * hold the target.
   */
  @Override
  public void unbind(T target) {
    target.mStarView = null;
    target.mRvAddPhoto = null;
    target.mTvAccount = null;
  }
}
