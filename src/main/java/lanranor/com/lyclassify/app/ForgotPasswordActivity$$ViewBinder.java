/*
 * Connects each widget field of a forgot-password screen to its view in the inflated layout, and
 * wires the clicks of three of those views to one handler. bind must run before the screen uses
 * any field. unbind clears the same eight fields afterwards, so the target no longer holds the
 * views.
 */
package lanranor.com.lyclassify.app;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class ForgotPasswordActivity$$ViewBinder<T extends ForgotPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: findRequiredView fails with the quoted field description if source
   * lacks that id, so every field is non-null once bind returns. The one view local is reused for
   * each id in turn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a double tap reaches onViewClicked once. The back, code and submit views share that
    // handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.forgot_phone_et, "field 'forgotPhoneEt'");
    target.forgotPhoneEt = finder.castView(view, R.id.forgot_phone_et, "field 'forgotPhoneEt'");
    view = finder.findRequiredView(source, R.id.forgot_checkCode_et, "field 'forgotCheckCodeEt'");
    target.forgotCheckCodeEt = finder.castView(view, R.id.forgot_checkCode_et, "field 'forgotCheckCodeEt'");
    view = finder.findRequiredView(source, R.id.forgot_checkCode_btn, "field 'forgotCheckCodeBtn' and method 'onViewClicked'");
    target.forgotCheckCodeBtn = finder.castView(view, R.id.forgot_checkCode_btn, "field 'forgotCheckCodeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forgot_password_et, "field 'forgotPasswordEt'");
    target.forgotPasswordEt = finder.castView(view, R.id.forgot_password_et, "field 'forgotPasswordEt'");
    view = finder.findRequiredView(source, R.id.forgot_password_agine, "field 'forgotPasswordAgine'");
    target.forgotPasswordAgine = finder.castView(view, R.id.forgot_password_agine, "field 'forgotPasswordAgine'");
    view = finder.findRequiredView(source, R.id.forgot_btn, "field 'forgotBtn' and method 'onViewClicked'");
    target.forgotBtn = finder.castView(view, R.id.forgot_btn, "field 'forgotBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields bind assigned; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.forgotPhoneEt = null;
    target.forgotCheckCodeEt = null;
    target.forgotCheckCodeBtn = null;
    target.forgotPasswordEt = null;
    target.forgotPasswordAgine = null;
    target.forgotBtn = null;
  }
}
