/*
 * Wires ReclaimActivity's layout to its fields and click handling. bind looks up each required
 * view by resource ID in the source, casts it to the field's type and stores it on the target. It
 * also attaches debounced click listeners that all forward to the target's single onViewClicked
 * method. unbind clears the stored view fields so the activity no longer holds them; it is meant
 * to follow bind, and it leaves the click listeners on the views.
 */
package lanranor.com.lyclassify.home.activity;

import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

/**
 * Generic over T so one binder serves ReclaimActivity and any subclass; it writes the activity's
 * package-private fields directly, which requires being in the same package.
 */
public class ReclaimActivity$$ViewBinder<T extends ReclaimActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_translucent, "field 'mainTranslucent'");
    target.mainTranslucent = view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // setting_birthday is both stored in hday and made clickable, so tapping it reaches
    // onViewClicked, which opens the time picker.
    view = finder.findRequiredView(source, R.id.setting_birthday, "field 'hday' and method 'onViewClicked'");
    target.hday = finder.castView(view, R.id.setting_birthday, "field 'hday'");
    // The debouncing listener collapses rapid repeated clicks, so a quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.service_rv, "field 'service_rv'");
    target.service_rv = finder.castView(view, R.id.service_rv, "field 'service_rv'");
    view = finder.findRequiredView(source, R.id.setting_info, "field 'setInfo'");
    target.setInfo = finder.castView(view, R.id.setting_info, "field 'setInfo'");
    view = finder.findRequiredView(source, R.id.ll1, "field 'mLL1'");
    target.mLL1 = finder.castView(view, R.id.ll1, "field 'mLL1'");
    view = finder.findRequiredView(source, R.id.ll2, "field 'mLL2'");
    target.mLL2 = finder.castView(view, R.id.ll2, "field 'mLL2'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
    target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    // The remaining five views get a listener but no field; the shared handler tells all six
    // clickable views apart by view ID.
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_save, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_rigthTxt, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_info, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls exactly the eleven view fields that bind assigned; the adapter and the other activity
   * state are not touched.
   */
  @Override
  public void unbind(T target) {
    target.mainTranslucent = null;
    target.toolbarTitle = null;
    target.hday = null;
    target.service_rv = null;
    target.setInfo = null;
    target.mLL1 = null;
    target.mLL2 = null;
    target.mTvTip = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
  }
}
