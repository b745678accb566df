/*
 * Links ScanPayActivity's annotated fields to its layout views. bind fetches each required id from
 * the source, casts it to the field's type and assigns it, and unbind clears the same eight
 * fields. It sets no listeners; the activity attaches its own click handler to four of these
 * views.
 */
package lanranor.com.lyclassify.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import lanranor.com.lyclassify.R;

public class ScanPayActivity$$ViewBinder<T extends ScanPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mainTranslucent is declared as a plain View, so the found view is stored without castView.
    view = finder.findRequiredView(source, R.id.main_translucent, "field 'mainTranslucent'");
    target.mainTranslucent = view;
    // findRequiredView throws when an id is missing, so every one of these ids must exist in the
    // layout being bound.
    view = finder.findRequiredView(source, R.id.pay_btn_back, "field 'payBtnBack'");
    target.payBtnBack = finder.castView(view, R.id.pay_btn_back, "field 'payBtnBack'");
    view = finder.findRequiredView(source, R.id.pay_btn_switchUser, "field 'payBtnSwitchUser'");
    target.payBtnSwitchUser = finder.castView(view, R.id.pay_btn_switchUser, "field 'payBtnSwitchUser'");
    view = finder.findRequiredView(source, R.id.pay_tv_userName, "field 'payTvUserName'");
    target.payTvUserName = finder.castView(view, R.id.pay_tv_userName, "field 'payTvUserName'");
    view = finder.findRequiredView(source, R.id.pay_tv_barCode, "field 'payTvBarCode'");
    target.payTvBarCode = finder.castView(view, R.id.pay_tv_barCode, "field 'payTvBarCode'");
    view = finder.findRequiredView(source, R.id.pay_tv_qrCode, "field 'payTvQrCode'");
    target.payTvQrCode = finder.castView(view, R.id.pay_tv_qrCode, "field 'payTvQrCode'");
    view = finder.findRequiredView(source, R.id.pay_tv_balance, "field 'payTvBalance'");
    target.payTvBalance = finder.castView(view, R.id.pay_tv_balance, "field 'payTvBalance'");
    view = finder.findRequiredView(source, R.id.pay_btn_detail, "field 'payBtnDetail'");
    target.payBtnDetail = finder.castView(view, R.id.pay_btn_detail, "field 'payBtnDetail'");
  }

  /**
   * Clearing the fields drops the activity's references to its views, so this must come after the
   * last use of any of them.
   */
  @Override
  public void unbind(T target) {
    target.mainTranslucent = null;
    target.payBtnBack = null;
    target.payBtnSwitchUser = null;
    target.payTvUserName = null;
    target.payTvBarCode = null;
    target.payTvQrCode = null;
    target.payTvBalance = null;
    target.payBtnDetail = null;
  }
}
