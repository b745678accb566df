/*
 * Looks up each view the activity needs in source and stores it in the activity's matching field,
 * and wires the back button to the activity's click method; unbind sets the same eight fields back
 * to null. findRequiredView fails when an id is missing from the layout, and the quoted text names
 * the field in that error, so bind only works once the layout is set.
 */
package lanranor.com.lyclassify.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class IntCurrencyDetailActivity$$ViewBinder<T extends lanranor.com.lyclassify.mine.activity.IntCurrencyDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_translucent, "field 'mainTranslucent'");
    // mainTranslucent is declared as a plain View, so it is assigned without a castView step.
    target.mainTranslucent = view;
    // This one lookup serves both the toolbarBack field and the click listener, which is why its
    // description names both.
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
    // ButterKnife's DebouncingOnClickListener ignores a click that comes too soon after the
    // previous one, so a fast double tap does not call onViewClicked twice.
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
    view = finder.findRequiredView(source, R.id.curr_detail_BlockName, "field 'currDetailBlockName'");
    target.currDetailBlockName = finder.castView(view, R.id.curr_detail_BlockName, "field 'currDetailBlockName'");
    view = finder.findRequiredView(source, R.id.curr_detail_intCurrency, "field 'currDetailIntCurrency'");
    target.currDetailIntCurrency = finder.castView(view, R.id.curr_detail_intCurrency, "field 'currDetailIntCurrency'");
    view = finder.findRequiredView(source, R.id.intCurrency_tab, "field 'intCurrencyTab'");
    target.intCurrencyTab = finder.castView(view, R.id.intCurrency_tab, "field 'intCurrencyTab'");
    view = finder.findRequiredView(source, R.id.intCurrency_vp, "field 'intCurrencyVp'");
    target.intCurrencyVp = finder.castView(view, R.id.intCurrency_vp, "field 'intCurrencyVp'");
  }

  /**
   * Clears every field that bind filled, so the activity no longer points at views that bind
   * found.
   */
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
  }
}
