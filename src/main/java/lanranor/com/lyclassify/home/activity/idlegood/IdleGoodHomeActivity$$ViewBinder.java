/*
 * Looks up each view this activity needs by id in the source, casts it into the matching field of
 * the target activity, and attaches debounced click listeners that all forward to
 * target.onViewClicked. Fields are usable only after bind has run; unbind nulls them again.
 */
package lanranor.com.lyclassify.home.activity.idlegood;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class IdleGoodHomeActivity$$ViewBinder<T extends IdleGoodHomeActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.swip_refresh, "field 'swip_refresh'");
		target.swip_refresh = finder.castView(view, R.id.swip_refresh, "field 'swip_refresh'");
		view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
		target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
		view = finder.findRequiredView(source, R.id.actionbar_center, "field 'actionbar_center'");
		target.actionbar_center = finder.castView(view, R.id.actionbar_center, "field 'actionbar_center'");
		// This view is both stored in a field and used as a click source, so it gets a cast and a
		// listener.
		view = finder.findRequiredView(source, R.id.actionbar_right_text, "field 'actionbar_right_text' and method 'onViewClicked'");
		target.actionbar_right_text = finder.castView(view, R.id.actionbar_right_text, "field 'actionbar_right_text'");
		// DebouncingOnClickListener drops clicks that follow too closely on an earlier one before
		// calling doClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.actionbar_right, "field 'actionbar_right'");
		// Stored as a plain View, so no cast is needed.
		target.actionbar_right = view;
		view = finder.findRequiredView(source, R.id.igh_message_text, "field 'igh_message_text'");
		target.igh_message_text = finder.castView(view, R.id.igh_message_text, "field 'igh_message_text'");
		// This view and igh_message_layout only get a listener and no field, so unbind has nothing
		// to clear for them.
		view = finder.findRequiredView(source, R.id.actionbar_left, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.igh_message_layout, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.onViewClicked(p0);
			}
		});
	}

	/**
	 * Clears only the fields; the listeners set in bind stay on their views.
	 */
	@Override public void unbind(T target) {
		target.swip_refresh = null;
		target.recyclerView = null;
		target.actionbar_center = null;
		target.actionbar_right_text = null;
		target.actionbar_right = null;
		target.igh_message_text = null;
	}
}
