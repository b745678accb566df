/*
 * Binds the six view fields of WaitExamineActivity to views looked up by id in the given source,
 * and sends clicks on the back and more toolbar buttons to its onViewClicked through debouncing
 * listeners. Each field is set by a required lookup followed by a typed cast. unbind nulls the
 * same six fields and leaves the click listeners on the views.
 */
package lanranor.com.lyclassify.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class WaitExamineActivity$$ViewBinder<T extends WaitExamineActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description text if the id is missing from the source, so a
    // layout without toolbar_back stops binding here.
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before the assignment, and reports the
    // field description if it is not.
    target.toolbarBack = (ImageView) finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // delivered, so a fast double tap produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.wait_examine_rcy, "field 'waitExamineRcy'");
    target.waitExamineRcy = (RecyclerView) finder.castView(view, R.id.wait_examine_rcy, "field 'waitExamineRcy'");
    view = finder.findRequiredView(source, R.id.toolbar_more, "field 'toolbarMore' and method 'onViewClicked'");
    target.toolbarMore = (ImageView) finder.castView(view, R.id.toolbar_more, "field 'toolbarMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.no_dataOrNetIv, "field 'noDataOrNetIv'");
    target.noDataOrNetIv = (ImageView) finder.castView(view, R.id.no_dataOrNetIv, "field 'noDataOrNetIv'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = (RelativeLayout) finder.castView(view, R.id.no_data, "field 'noData'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the activity must not touch these views after unbind.
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.waitExamineRcy = null;
    target.toolbarMore = null;
    target.noDataOrNetIv = null;
    target.noData = null;
  }
}
