/*
 * Binds MyReleasedActivity's views by id: bind looks up each required view in source, casts it
 * where the field has a view subtype, stores it on the target, and wires the back button to
 * onViewClicked; unbind clears the stored fields again.
 */
package lanranor.com.lyclassify.home.activity.idlegood;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class MyReleasedActivity$$ViewBinder<T extends MyReleasedActivity> implements ButterKnife.ViewBinder<T>{
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swip_refresh, "field 'swip_refresh'");
    target.swip_refresh = finder.castView(view, R.id.swip_refresh, "field 'swip_refresh'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.actionbar_right, "field 'actionbar_right'");
    // actionbar_right is declared as a plain View, so no cast is needed.
    target.actionbar_right = view;
    view = finder.findRequiredView(source, R.id.actionbar_center, "field 'actionbar_center'");
    target.actionbar_center = finder.castView(view, R.id.actionbar_center, "field 'actionbar_center'");
    view = finder.findRequiredView(source, R.id.actionbar_left, "method 'onViewClicked'");
    // The debouncing listener drops rapid repeat clicks before it calls the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are reset; the click listener set in bind stays on the view.
    target.swip_refresh = null;
    target.recycler_view = null;
    target.actionbar_right = null;
    target.actionbar_center = null;
  }
}
