/*
 * Binds CreateAddressActivity's six fields to views looked up by required id in the source:
 * actionbar_right as a plain View, and the title, service-address label and three input boxes with
 * a typed cast. The ids actionbar_left, ca_to_sas and ca_createAddress get no field; each only
 * forwards its clicks to onViewClicked through a debouncing listener. unbind nulls the six fields
 * and leaves the listeners in place.
 */
package lanranor.com.lyclassify.home.activity.idlegood;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class CreateAddressActivity$$ViewBinder<T extends CreateAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Stored as a plain View without castView, so any widget type under this id is accepted.
    view = finder.findRequiredView(source, R.id.actionbar_right, "field 'actionbar_right'");
    target.actionbar_right = view;
    view = finder.findRequiredView(source, R.id.actionbar_center, "field 'actionbar_center'");
    target.actionbar_center = (TextView) finder.castView(view, R.id.actionbar_center, "field 'actionbar_center'");
    view = finder.findRequiredView(source, R.id.cd_serviceAddress, "field 'cd_serviceAddress'");
    target.cd_serviceAddress = (TextView) finder.castView(view, R.id.cd_serviceAddress, "field 'cd_serviceAddress'");
    view = finder.findRequiredView(source, R.id.ca_xxdz, "field 'ca_xxdz'");
    // castView fails with the field description if ca_xxdz is not an EditText, so a layout change
    // to another widget type stops binding here.
    target.ca_xxdz = (EditText) finder.castView(view, R.id.ca_xxdz, "field 'ca_xxdz'");
    view = finder.findRequiredView(source, R.id.ca_lxr, "field 'ca_lxr'");
    target.ca_lxr = (EditText) finder.castView(view, R.id.ca_lxr, "field 'ca_lxr'");
    view = finder.findRequiredView(source, R.id.ca_lxdh, "field 'ca_lxdh'");
    target.ca_lxdh = (EditText) finder.castView(view, R.id.ca_lxdh, "field 'ca_lxdh'");
    // The description names only the method, since this id has no field and is looked up only to
    // attach the listener.
    view = finder.findRequiredView(source, R.id.actionbar_left, "method 'onViewClicked'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // delivered, so a fast double tap causes one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ca_to_sas, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ca_createAddress, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The three click-only views have no field, so only these six references are cleared.
    target.actionbar_right = null;
    target.actionbar_center = null;
    target.cd_serviceAddress = null;
    target.ca_xxdz = null;
    target.ca_lxr = null;
    target.ca_lxdh = null;
  }
}
