/*
 * Connects a DateDayActivity's views to its fields and click handler. bind looks up five views in
 * the given source, casts each into the matching field of the target, and hooks the four clickable
 * ones to target.onViewClicked. unbind clears those same fields. bind must run before the activity
 * reads any of the fields, and they are null again after unbind.
 */
package lanranor.com.lyclassify.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class DateDayActivity$$ViewBinder<T extends DateDayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, using the description string in its message.
    // The single view variable is reused for every lookup, so each listener has to be set before
    // the next assignment.
    view = finder.findRequiredView(source, R.id.toolbar_leftTxt2, "field 'toolbarLeftTxt' and method 'onViewClicked'");
    target.toolbarLeftTxt = finder.castView(view, R.id.toolbar_leftTxt2, "field 'toolbarLeftTxt'");
    // The debouncing wrapper drops rapid repeat taps. All four listeners call one handler, which
    // tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_rigthTxt, "field 'toolbarRigthTxt' and method 'onViewClicked'");
    target.toolbarRigthTxt = finder.castView(view, R.id.toolbar_rigthTxt, "field 'toolbarRigthTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.start_day, "field 'startDay' and method 'onViewClicked'");
    target.startDay = finder.castView(view, R.id.start_day, "field 'startDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.end_day, "field 'endDay' and method 'onViewClicked'");
    target.endDay = finder.castView(view, R.id.end_day, "field 'endDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbarLeftTxt = null;
    target.toolbarTitle = null;
    target.toolbarRigthTxt = null;
    target.startDay = null;
    target.endDay = null;
  }
}
