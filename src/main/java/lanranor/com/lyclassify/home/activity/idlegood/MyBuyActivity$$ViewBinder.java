/*
 * Fills MyBuyActivity's four view fields from the source by id, casting where the field type needs
 * it. It also routes debounced clicks on the left action-bar view to target.onViewClicked. unbind
 * nulls the same four fields.
 */
package lanranor.com.lyclassify.home.activity.idlegood;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class MyBuyActivity$$ViewBinder<T extends MyBuyActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.swip_refresh, "field 'swip_refresh'");
		target.swip_refresh = finder.castView(view, R.id.swip_refresh, "field 'swip_refresh'");
		view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
		target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
		view = finder.findRequiredView(source, R.id.actionbar_right, "field 'actionbar_right'");
		// Assigned without a cast because the field is a plain View.
		target.actionbar_right = view;
		view = finder.findRequiredView(source, R.id.actionbar_center, "field 'actionbar_center'");
		target.actionbar_center = finder.castView(view, R.id.actionbar_center, "field 'actionbar_center'");
		// This view has no field; only its listener is attached, which unbind leaves in place.
		view = finder.findRequiredView(source, R.id.actionbar_left, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override public void unbind(T target) {
		target.swip_refresh = null;
		target.recycler_view = null;
		target.actionbar_right = null;
		target.actionbar_center = null;
	}
}
