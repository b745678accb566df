/*
 * Binds PersonAddressActivity's views by id: the list, the title and the right action view are
 * stored on the target, and both the back button and igh_create_address forward clicks to
 * onViewClicked; unbind clears the three fields.
 */
package lanranor.com.lyclassify.home.activity.idlegood;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class PersonAddressActivity$$ViewBinder<T extends PersonAddressActivity> implements ButterKnife.ViewBinder<T>{
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    // The view with id recycler_view fills the field recyclerView, so the id and field names
    // differ here.
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.actionbar_center, "field 'actionbar_center'");
    target.actionbar_center = finder.castView(view, R.id.actionbar_center, "field 'actionbar_center'");
    view = finder.findRequiredView(source, R.id.actionbar_right, "field 'actionbar_right'");
    target.actionbar_right = view;
    view = finder.findRequiredView(source, R.id.actionbar_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Each click target gets its own debouncing listener, and onViewClicked tells them apart by
    // view id.
    view = finder.findRequiredView(source, R.id.igh_create_address, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.actionbar_center = null;
    target.actionbar_right = null;
  }
}
