/*
 * Connects RegisterActivity's annotated view fields to the views in its layout and routes clicks
 * back to it. bind looks up each view by ID, casts it to the field's type and assigns it on the
 * target. The back button, city row, check-code button and register button also get a listener
 * that forwards to target.onViewClicked. unbind clears the same twelve fields so the activity no
 * longer holds the views.
 */
package lanranor.com.lyclassify.app;

import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

/**
 * The type parameter lets the same binder serve RegisterActivity or a subclass of it.
 */
public class RegisterActivity$$ViewBinder<T extends lanranor.com.lyclassify.app.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception naming the described field when an ID is missing from the
   * layout, so every listed view must exist; castView then converts the view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // view is reused for every lookup; each pair of calls finds one view and stores it cast to its
    // field type.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.register_phone_et, "field 'registerPhoneEt'");
    target.registerPhoneEt = finder.castView(view, R.id.register_phone_et, "field 'registerPhoneEt'");
    view = finder.findRequiredView(source, R.id.register_checkCode_et, "field 'registerCheckCodeEt'");
    target.registerCheckCodeEt = finder.castView(view, R.id.register_checkCode_et, "field 'registerCheckCodeEt'");
    view = finder.findRequiredView(source, R.id.register_password_et, "field 'registerPasswordEt'");
    target.registerPasswordEt = finder.castView(view, R.id.register_password_et, "field 'registerPasswordEt'");
    view = finder.findRequiredView(source, R.id.register_password_agine, "field 'registerPasswordAgine'");
    target.registerPasswordAgine = finder.castView(view, R.id.register_password_agine, "field 'registerPasswordAgine'");
    view = finder.findRequiredView(source, R.id.register_cityTv, "field 'registerCityTv'");
    target.registerCityTv = finder.castView(view, R.id.register_cityTv, "field 'registerCityTv'");
    view = finder.findRequiredView(source, R.id.register_checkCode_btn, "field 'registerCheckCodeBtn' and method 'onViewClicked'");
    target.registerCheckCodeBtn = finder.castView(view, R.id.register_checkCode_btn, "field 'registerCheckCodeBtn'");
    // A debouncing listener drops further clicks until the main thread has processed the current
    // one, so a rapid double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same forwarding as above; onViewClicked tells the sources apart by view ID.
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_rigthTxt, "field 'toolbarRigthTxt'");
    target.toolbarRigthTxt = finder.castView(view, R.id.toolbar_rigthTxt, "field 'toolbarRigthTxt'");
    // The whole city row is clickable, not only its text view.
    view = finder.findRequiredView(source, R.id.register_city_ll, "field 'registerCityLl' and method 'onViewClicked'");
    target.registerCityLl = finder.castView(view, R.id.register_city_ll, "field 'registerCityLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Register clicks go through the same debounced forwarding.
    view = finder.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onViewClicked'");
    target.registerBtn = finder.castView(view, R.id.register_btn, "field 'registerBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The progress view that showLoadingState animates; it is bound without a click handler.
    view = finder.findRequiredView(source, R.id.btn_loading_progress, "field 'mBtnLoadingProgress'");
    target.mBtnLoadingProgress = finder.castView(view, R.id.btn_loading_progress, "field 'mBtnLoadingProgress'");
  }

  /**
   * Nulls only the fields; the click listeners stay set on the views themselves.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.registerPhoneEt = null;
    target.registerCheckCodeEt = null;
    target.registerPasswordEt = null;
    target.registerPasswordAgine = null;
    target.registerCityTv = null;
    target.registerCheckCodeBtn = null;
    target.toolbarBack = null;
    target.toolbarRigthTxt = null;
    target.registerCityLl = null;
    target.registerBtn = null;
    target.mBtnLoadingProgress = null;
  }
}
