/*
 * Binds the guide screen's pager, next button and indicator row into a GuideActivity's fields by
 * id, throwing through the finder if any is missing, and routes next-button clicks through a
 * debouncing listener to onViewClicked; unbind clears those same fields.
 */
package lanranor.com.lyclassify.app;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guilde_vp, "field 'guildeVp'");
    target.guildeVp = finder.castView(view, R.id.guilde_vp, "field 'guildeVp'");
    view = finder.findRequiredView(source, R.id.guide_next, "field 'guide_next' and method 'onViewClicked'");
    target.guide_next = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.guide_linear, "field 'guide_linear'");
    target.guide_linear = finder.castView(view, R.id.guide_linear, "field 'guide_linear'");
  }

  /**
   * Nulling the fields releases the view references, so any later use of them on the target finds
   * null.
   */
  @Override public void unbind(T target) {
    target.guildeVp = null;
    target.guide_next = null;
    target.guide_linear = null;
  }
}
