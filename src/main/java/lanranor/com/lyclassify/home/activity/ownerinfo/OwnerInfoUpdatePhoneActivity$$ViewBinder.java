/*
 * Binds the update-phone screen's layout to its activity. bind finds each required view by id,
 * casts it and stores it on the target. Four views, namely back, the two send-code buttons and
 * commit, forward clicks to the one onViewClicked handler. unbind clears all twelve fields it set.
 */
package lanranor.com.lyclassify.home.activity.ownerinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class OwnerInfoUpdatePhoneActivity$$ViewBinder<T extends OwnerInfoUpdatePhoneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail with the quoted description, so every id listed here
   * must exist in the phone layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Back is both a stored field and a click source; the debouncing listener ignores a repeat
    // click that arrives before the first has been handled.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_place, "field 'mTvPlace'");
    target.mTvPlace = finder.castView(view, R.id.tv_place, "field 'mTvPlace'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
    // The new-number send button forwards to the same handler as the other clickable views, and
    // onViewClicked tells them apart by id.
    view = finder.findRequiredView(source, R.id.btn_send_code, "field 'mBtnSendCode' and method 'onViewClicked'");
    target.mBtnSendCode = finder.castView(view, R.id.btn_send_code, "field 'mBtnSendCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_old_code, "field 'mEtOldCode'");
    target.mEtOldCode = finder.castView(view, R.id.et_old_code, "field 'mEtOldCode'");
    // The old-number send button is wired the same way, so both send buttons reach onViewClicked
    // and differ only in the flag it sets.
    view = finder.findRequiredView(source, R.id.btn_old_send_code, "field 'mBtnOldSendCode' and method 'onViewClicked'");
    target.mBtnOldSendCode = finder.castView(view, R.id.btn_old_send_code, "field 'mBtnOldSendCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Commit is the last bound view; its handler runs every validation before any request is made.
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
    target.mBtnCommit = finder.castView(view, R.id.btn_commit, "field 'mBtnCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields bind assigned, in the same order, so the activity drops its
   * references to the layout's views.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvPlace = null;
    target.mTvNum = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mBtnSendCode = null;
    target.mEtOldCode = null;
    target.mBtnOldSendCode = null;
    target.mBtnCommit = null;
  }
}
