/*
 * Copies the activity's views from the inflated layout into its fields and sends taps on the back
 * icon and on the title text to the activity's single click handler; unbind later clears every
 * field that bind set. Each lookup uses findRequiredView, so a layout without one of these ids
 * fails at bind time, and the description string names the field or method in that failure.
 */
package lanranor.com.lyclassify.home.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class EcoPointActivity$$ViewBinder<T extends lanranor.com.lyclassify.home.activity.EcoPointActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view variable is reused for each lookup, and each result is assigned to its field
    // before the next id is resolved.
    view = finder.findRequiredView(source, R.id.main_translucent, "field 'mainTranslucent'");
    target.mainTranslucent = view;
    // The back icon is both stored in a field and given a listener, and so is the title below;
    // both listeners call the same onViewClicked, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
    // The debouncing listener ignores a repeated click that arrives before the previous one has
    // been handled, so a double tap does not fire twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle' and method 'onViewClicked'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.curr_detail_BlockName, "field 'currDetailBlockName'");
    target.currDetailBlockName = finder.castView(view, R.id.curr_detail_BlockName, "field 'currDetailBlockName'");
    view = finder.findRequiredView(source, R.id.curr_detail_intCurrency, "field 'currDetailIntCurrency'");
    target.currDetailIntCurrency = finder.castView(view, R.id.curr_detail_intCurrency, "field 'currDetailIntCurrency'");
    view = finder.findRequiredView(source, R.id.intCurrency_tab, "field 'intCurrencyTab'");
    target.intCurrencyTab = finder.castView(view, R.id.intCurrency_tab, "field 'intCurrencyTab'");
    view = finder.findRequiredView(source, R.id.intCurrency_vp, "field 'intCurrencyVp'");
    target.intCurrencyVp = finder.castView(view, R.id.intCurrency_vp, "field 'intCurrencyVp'");
    view = finder.findRequiredView(source, R.id.background_view, "field 'backgroundView'");
    target.backgroundView = view;
  }

  @Override
  public void unbind(T target) {
    target.mainTranslucent = null;
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.titleLayout = null;
    target.currDetailBlockName = null;
    target.currDetailIntCurrency = null;
    target.intCurrencyTab = null;
    target.intCurrencyVp = null;
    target.backgroundView = null;
  }
}
