/*
 * Binds the message screen's views to MessageActivity fields: the toolbar parts, title bar, tab
 * strip and pager. Each findRequiredView fails with the quoted description when the id is missing
 * from the layout, and castView converts the view to the field's type. Only the toolbar back view
 * gets a listener, which calls the no-argument onViewClicked. unbind clears all six fields.
 */
package lanranor.com.lyclassify.home.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_translucent, "field 'mainTranslucent'");
    target.mainTranslucent = view;
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
    // The debouncing listener drops repeated taps that come close together, so one tap leads to at
    // most one exit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.message_tab, "field 'messageTab'");
    target.messageTab = finder.castView(view, R.id.message_tab, "field 'messageTab'");
    view = finder.findRequiredView(source, R.id.message_vp, "field 'messageVp'");
    target.messageVp = finder.castView(view, R.id.message_vp, "field 'messageVp'");
  }

  /**
   * Only the fields are cleared; the listener stays on the back view.
   */
  @Override
  public void unbind(T target) {
    target.mainTranslucent = null;
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.titleLayout = null;
    target.messageTab = null;
    target.messageVp = null;
  }
}
