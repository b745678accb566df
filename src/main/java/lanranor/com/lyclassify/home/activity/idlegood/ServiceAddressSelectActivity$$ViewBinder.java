/*
 * Binds ServiceAddressSelectActivity's views to its fields and its two click targets to
 * onViewClicked. bind looks up each view by id in source; findRequiredView and castView take a
 * description string that names the field or method tied to that id. Both click listeners extend
 * DebouncingOnClickListener and pass the clicked view to target.onViewClicked, where the view's id
 * selects the action. unbind sets the six view fields back to null.
 */
package lanranor.com.lyclassify.home.activity.idlegood;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class ServiceAddressSelectActivity$$ViewBinder<T extends ServiceAddressSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbar_right, "field 'actionbar_right'");
    // The field is declared as a plain View, so the found view is assigned without castView.
    target.actionbar_right = view;
    view = finder.findRequiredView(source, R.id.actionbar_center, "field 'actionbar_center'");
    target.actionbar_center = finder.castView(view, R.id.actionbar_center, "field 'actionbar_center'");
    view = finder.findRequiredView(source, R.id.sas_edit_address, "field 'sas_edit_address'");
    target.sas_edit_address = finder.castView(view, R.id.sas_edit_address, "field 'sas_edit_address'");
    view = finder.findRequiredView(source, R.id.recycler_view_spinner, "field 'recycler_view_spinner'");
    target.recycler_view_spinner = finder.castView(view, R.id.recycler_view_spinner, "field 'recycler_view_spinner'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.map_view, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map_view, "field 'mapView'");
    // These two views only get listeners and are kept in no field, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.actionbar_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sas_move_me_address, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.actionbar_right = null;
    target.actionbar_center = null;
    target.sas_edit_address = null;
    target.recycler_view_spinner = null;
    target.recycler_view = null;
    target.mapView = null;
  }
}
