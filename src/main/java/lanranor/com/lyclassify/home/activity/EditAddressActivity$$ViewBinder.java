/*
 * Connects the edit-address screen's views to its activity. bind looks up five required views by
 * id and stores them in the target's fields. It then attaches three click listeners that all
 * forward to the target's single click handler, and unbind clears the stored views. Each lookup is
 * required, so bind fails when the source lacks any of these ids.
 */
package lanranor.com.lyclassify.home.activity;

import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class EditAddressActivity$$ViewBinder<T extends lanranor.com.lyclassify.home.activity.EditAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field being bound, so the finder can report which view was
    // missing or of the wrong type.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.tiet_name, "field 'mTietName'");
    target.mTietName = finder.castView(view, R.id.tiet_name, "field 'mTietName'");
    view = finder.findRequiredView(source, R.id.tiet_phone, "field 'mTietPhone'");
    target.mTietPhone = finder.castView(view, R.id.tiet_phone, "field 'mTietPhone'");
    view = finder.findRequiredView(source, R.id.tiet_address, "field 'mTietAddress'");
    target.mTietAddress = finder.castView(view, R.id.tiet_address, "field 'mTietAddress'");
    view = finder.findRequiredView(source, R.id.tv_city_info, "field 'mTvCityInfo'");
    target.mTvCityInfo = finder.castView(view, R.id.tv_city_info, "field 'mTvCityInfo'");
    view = finder.findRequiredView(source, R.id.back_tv, "method 'onViewClicked'");
    // The debouncing listener stops a burst of taps from firing the handler several times. The
    // back, save and region rows share one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_save_address, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_address, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the five view fields are nulled; the click listeners stay attached to their views.
    target.mToolbarTitle = null;
    target.mTietName = null;
    target.mTietPhone = null;
    target.mTietAddress = null;
    target.mTvCityInfo = null;
  }
}
