/*
 * Attaches the login layout's views to the fields of a LoginActivity and routes their clicks to
 * its handler methods. bind runs once per screen: for each id it looks the view up in source
 * through finder, casts it to the field's type, and for clickable views adds a listener that
 * forwards to onViewClicked, sendCode or changeLogin. unbind later sets every field that bind
 * assigned back to null. LoginActivity calls bind right after setContentView, so the views already
 * exist when these lookups run.
 */
package lanranor.com.lyclassify.app;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView does not return null for an absent id, so a layout without this view fails
    // here. The description string names the field and method that need the view, for the error
    // message.
    View view = (View) finder.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
    target.login = (TextView) finder.castView(view, R.id.login, "field 'login'");
    // DebouncingOnClickListener collapses rapid repeated taps so that one click reaches the
    // handler, and then passes the clicked view on as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view2 = (View) finder.findRequiredView(source, R.id.tv_close, "field 'close' and method 'onViewClicked'");
    target.close = (TextView) finder.castView(view2, R.id.tv_close, "field 'close'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view's clicks go to sendCode, not onViewClicked, so the switch in onViewClicked has no
    // case for verification_code.
    View view3 = (View) finder.findRequiredView(source, R.id.verification_code, "field 'mVerificationCode' and method 'sendCode'");
    target.mVerificationCode = (TextView) finder.castView(view3, R.id.verification_code, "field 'mVerificationCode'");
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    // Views that are only read or shown take a lookup and a cast, with no listener.
    target.toolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'toolbarTitle'"), R.id.tv_title, "field 'toolbarTitle'");
    target.hint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_hint, "field 'hint'"), R.id.tv_hint, "field 'hint'");
    // tv_change goes to changeLogin, which swaps between the password group and the SMS-code
    // group.
    View view4 = (View) finder.findRequiredView(source, R.id.tv_change, "field 'change' and method 'changeLogin'");
    target.change = (TextView) finder.castView(view4, R.id.tv_change, "field 'change'");
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeLogin();
      }
    });
    View view5 = (View) finder.findRequiredView(source, R.id.forgetPwd, "field 'forgetPwd' and method 'onViewClicked'");
    target.forgetPwd = (TextView) finder.castView(view5, R.id.forgetPwd, "field 'forgetPwd'");
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCode = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_code, "field 'llCode'"), R.id.ll_code, "field 'llCode'");
    target.llPassword = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_password, "field 'llPassword'"), R.id.ll_password, "field 'llPassword'");
    target.etCode1 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_code1, "field 'etCode1'"), R.id.et_code1, "field 'etCode1'");
    target.etCode2 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_code2, "field 'etCode2'"), R.id.et_code2, "field 'etCode2'");
    target.etCode3 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_code3, "field 'etCode3'"), R.id.et_code3, "field 'etCode3'");
    target.etCode4 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_code4, "field 'etCode4'"), R.id.et_code4, "field 'etCode4'");
    target.loginPhoneEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.login_phoneEt, "field 'loginPhoneEt'"), R.id.login_phoneEt, "field 'loginPhoneEt'");
    target.loginPasswordEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.login_passwordEt, "field 'loginPasswordEt'"), R.id.login_passwordEt, "field 'loginPasswordEt'");
    // new_register only needs a click listener, so no field holds it, and unbind has nothing to
    // clear for it.
    View view6 = (View) finder.findRequiredView(source, R.id.new_register, "method 'onViewClicked'");
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Listeners stay on the views themselves. Only the activity's references are dropped here, so
    // the fields are null after unbind and must not be used.
    target.login = null;
    target.close = null;
    target.mVerificationCode = null;
    target.toolbarTitle = null;
    target.hint = null;
    target.change = null;
    target.forgetPwd = null;
    target.llCode = null;
    target.llPassword = null;
    target.etCode1 = null;
    target.etCode2 = null;
    target.etCode3 = null;
    target.etCode4 = null;
    target.loginPhoneEt = null;
    target.loginPasswordEt = null;
  }
}
