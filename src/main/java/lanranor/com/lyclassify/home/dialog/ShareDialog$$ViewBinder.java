/*
 * Connects a ShareDialog to its layout through ButterKnife. bind looks up eleven views by id into
 * the dialog's fields. It gives seven of them click listeners, which all forward to the dialog's
 * single onViewClicked, where the view id picks the action. unbind clears every one of those
 * fields, and ShareDialog triggers it from onDestroyView.
 */
package lanranor.com.lyclassify.home.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class ShareDialog$$ViewBinder<T extends lanranor.com.lyclassify.home.dialog.ShareDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required, so bind throws if any id is missing from the layout. This
    // includes views ShareDialog may hide, such as the owner container or the share cancel text.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
    // The debouncing listener ignores taps that follow too quickly on the first, so a double tap
    // cannot start two shares or dismiss twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // The list and its container get no click listener; row taps are handled by the adapter that
    // ShareDialog installs in setupAdapter.
    view = finder.findRequiredView(source, R.id.rv_select_group, "field 'mRvSelectGroup'");
    target.mRvSelectGroup = finder.castView(view, R.id.rv_select_group, "field 'mRvSelectGroup'");
    view = finder.findRequiredView(source, R.id.ll_select_owner_container, "field 'mLlSelectOwnerContainer'");
    target.mLlSelectOwnerContainer = finder.castView(view, R.id.ll_select_owner_container, "field 'mLlSelectOwnerContainer'");
    view = finder.findRequiredView(source, R.id.tv_share_cancel, "field 'mTvShareCancel' and method 'onViewClicked'");
    target.mTvShareCancel = finder.castView(view, R.id.tv_share_cancel, "field 'mTvShareCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each share target forwards to the same handler, where ShareDialog maps the id to a
    // SHARE_MEDIA platform.
    view = finder.findRequiredView(source, R.id.ll_wechat, "field 'mLlWechat' and method 'onViewClicked'");
    target.mLlWechat = finder.castView(view, R.id.ll_wechat, "field 'mLlWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wechat_circle, "field 'mLlWechatCircle' and method 'onViewClicked'");
    target.mLlWechatCircle = finder.castView(view, R.id.ll_wechat_circle, "field 'mLlWechatCircle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sina, "field 'mLlSina' and method 'onViewClicked'");
    target.mLlSina = finder.castView(view, R.id.ll_sina, "field 'mLlSina'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relativeLayout, "field 'mRelativeLayout'");
    target.mRelativeLayout = finder.castView(view, R.id.relativeLayout, "field 'mRelativeLayout'");
    view = finder.findRequiredView(source, R.id.ll_qq, "field 'mLlQq' and method 'onViewClicked'");
    target.mLlQq = finder.castView(view, R.id.ll_qq, "field 'mLlQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_qzone, "field 'mLlQzone' and method 'onViewClicked'");
    target.mLlQzone = finder.castView(view, R.id.ll_qzone, "field 'mLlQzone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears all eleven fields, which then stay null until the view is created and bound again.
    target.mTvCancel = null;
    target.mTvTitle = null;
    target.mRvSelectGroup = null;
    target.mLlSelectOwnerContainer = null;
    target.mTvShareCancel = null;
    target.mLlWechat = null;
    target.mLlWechatCircle = null;
    target.mLlSina = null;
    target.mRelativeLayout = null;
    target.mLlQq = null;
    target.mLlQzone = null;
  }
}
