/*
 * Binds the relation bind screen's views and clicks for ButterKnife. bind looks up each view by id
 * in the source, casts it and stores it on the target's field, and wires three of the views to the
 * target's single onViewClicked handler. unbind clears the five fields so the activity stops
 * holding the views.
 */
package lanranor.com.lyclassify.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class RelationBindActivity$$ViewBinder<T extends RelationBindActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is absent, so every id here must
    // exist in the layout the target inflated before binding.
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
    // Each clickable view gets its own debounced listener, but all three call the same handler,
    // which switches on the view id, so the ids here must match its cases.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.relation_search, "field 'relationSearch' and method 'onViewClicked'");
    target.relationSearch = finder.castView(view, R.id.relation_search, "field 'relationSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relation_scan, "field 'relationScan' and method 'onViewClicked'");
    target.relationScan = finder.castView(view, R.id.relation_scan, "field 'relationScan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relaction_intro, "field 'relactionIntro'");
    target.relactionIntro = finder.castView(view, R.id.relaction_intro, "field 'relactionIntro'");
  }

  @Override
  public void unbind(T target) {
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.relationSearch = null;
    target.relationScan = null;
    target.relactionIntro = null;
  }
}
