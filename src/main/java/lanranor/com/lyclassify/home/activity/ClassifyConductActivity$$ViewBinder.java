/*
 * Attaches ClassifyConductActivity's layout views to its fields by id. Both the back arrow and the
 * city row send their clicks to onViewClicked. bind must follow setContentView, and unbind clears
 * all seven fields. A missing id fails at bind time with a message naming the field.
 */
package lanranor.com.lyclassify.home.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class ClassifyConductActivity$$ViewBinder<T extends ClassifyConductActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_translucent, "field 'mainTranslucent'");
    target.mainTranslucent = view;
    // The description names the field and the handler because this view is both stored and made
    // clickable.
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
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.conduct_city_tv, "field 'conductCityTv'");
    target.conductCityTv = finder.castView(view, R.id.conduct_city_tv, "field 'conductCityTv'");
    // The city row uses the same debounced path into onViewClicked as the back arrow.
    view = finder.findRequiredView(source, R.id.conduct_city_ll, "field 'conductCityLl' and method 'onViewClicked'");
    target.conductCityLl = finder.castView(view, R.id.conduct_city_ll, "field 'conductCityLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.conduct_rcy, "field 'conductRcy'");
    target.conductRcy = finder.castView(view, R.id.conduct_rcy, "field 'conductRcy'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is reset here, which releases the layout's views.
    target.mainTranslucent = null;
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.titleLayout = null;
    target.conductCityTv = null;
    target.conductCityLl = null;
    target.conductRcy = null;
  }
}
