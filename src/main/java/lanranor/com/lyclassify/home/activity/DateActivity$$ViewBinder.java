/*
 * Wires DateActivity's views to its fields. For each of ten fields, bind finds the view by
 * resource id, casts it to the field's type and assigns it. Seven of these views also get a
 * debouncing click listener that forwards to onViewClicked: the left and right toolbar texts, the
 * month and day tabs, the start and end times, and the month text. The title and the two layout
 * containers are only assigned. unbind nulls all ten fields.
 */
package lanranor.com.lyclassify.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class DateActivity$$ViewBinder<T extends DateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The left text is looked up under toolbar_leftTxt2, matching the id DateActivity binds and
    // switches on, not toolbar_leftTxt.
    view = finder.findRequiredView(source, R.id.toolbar_leftTxt2, "field 'toolbarLeftTxt' and method 'onViewClicked'");
    target.toolbarLeftTxt = finder.castView(view, R.id.toolbar_leftTxt2, "field 'toolbarLeftTxt'");
    // Each tappable view gets its own listener instance, but all of them call the one
    // onViewClicked, which tells them apart by view id.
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
    view = finder.findRequiredView(source, R.id.choice_month, "field 'choiceMonth' and method 'onViewClicked'");
    target.choiceMonth = finder.castView(view, R.id.choice_month, "field 'choiceMonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.choice_day, "field 'choiceDay' and method 'onViewClicked'");
    target.choiceDay = finder.castView(view, R.id.choice_day, "field 'choiceDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'onViewClicked'");
    target.startTime = finder.castView(view, R.id.start_time, "field 'startTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'onViewClicked'");
    target.endTime = finder.castView(view, R.id.end_time, "field 'endTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The day and month containers get no click listener; DateActivity only toggles their
    // visibility.
    view = finder.findRequiredView(source, R.id.date_day_ll, "field 'dateDayLl'");
    target.dateDayLl = finder.castView(view, R.id.date_day_ll, "field 'dateDayLl'");
    view = finder.findRequiredView(source, R.id.date_month_tv, "field 'dateMonthTv' and method 'onViewClicked'");
    target.dateMonthTv = finder.castView(view, R.id.date_month_tv, "field 'dateMonthTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.date_month_ll, "field 'dateMonthLl'");
    target.dateMonthLl = finder.castView(view, R.id.date_month_ll, "field 'dateMonthLl'");
  }

  /**
   * Only the field references are cleared; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.toolbarLeftTxt = null;
    target.toolbarTitle = null;
    target.toolbarRigthTxt = null;
    target.choiceMonth = null;
    target.choiceDay = null;
    target.startTime = null;
    target.endTime = null;
    target.dateDayLl = null;
    target.dateMonthTv = null;
    target.dateMonthLl = null;
  }
}
