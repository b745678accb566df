/*
 * Connects BindActivity's toolbar, phone and code inputs and two buttons to their layout views. It
 * sends clicks on the back icon, the get-code button and the confirm button to onViewClicked.
 */
package lanranor.com.lyclassify.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class BindActivity$$ViewBinder<T extends BindActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_translucent, "field 'mainTranslucent'");
    // mainTranslucent is declared as a plain View, so no cast is needed.
    target.mainTranslucent = view;

    // Each clickable view is both stored and given a debouncing listener, so rapid repeat taps
    // reach onViewClicked once.
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.bind_phone, "field 'bindPhone'");
    target.bindPhone = finder.castView(view, R.id.bind_phone, "field 'bindPhone'");
    view = finder.findRequiredView(source, R.id.bind_checkCode, "field 'bindCheckCode'");
    target.bindCheckCode = finder.castView(view, R.id.bind_checkCode, "field 'bindCheckCode'");
    // The listener is attached here, so BindActivity blocks the get-code button during its
    // countdown with setClickable(false) rather than by removing the listener.
    view = finder.findRequiredView(source, R.id.bind_check, "field 'bindCheck' and method 'onViewClicked'");
    target.bindCheck = finder.castView(view, R.id.bind_check, "field 'bindCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bind_ensure, "field 'bindEnsure' and method 'onViewClicked'");
    target.bindEnsure = finder.castView(view, R.id.bind_ensure, "field 'bindEnsure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // All seven fields are nulled, and the activity must not touch them after this.
    target.mainTranslucent = null;
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.bindPhone = null;
    target.bindCheckCode = null;
    target.bindCheck = null;
    target.bindEnsure = null;
  }
}
