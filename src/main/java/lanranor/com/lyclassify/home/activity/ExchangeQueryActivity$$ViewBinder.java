/*
 * Binds ExchangeQueryActivity's layout views to its fields and hooks its two clickable views to
 * onViewClicked. ButterKnife calls bind once the layout is in place and unbind when the views are
 * let go. Every view is looked up as required, so the screen's layout must contain all twelve ids.
 * bind fills the fields and unbind clears the same fields.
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

/**
 * T is bounded by ExchangeQueryActivity so the binder can assign that activity's package-private
 * view fields directly.
 */
public class ExchangeQueryActivity$$ViewBinder<T extends ExchangeQueryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for each lookup, because each found view is either stored at once
    // or also given a listener before the next lookup replaces it.
    View view;
    // findRequiredView fails with this description if the id is absent. mainTranslucent is
    // declared as a plain View, so it is stored without castView.
    view = finder.findRequiredView(source, R.id.main_translucent, "field 'mainTranslucent'");
    target.mainTranslucent = view;
    // The description names both the field and the click method, so a missing toolbar_back view is
    // reported against both uses.
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
    // The debouncing listener swallows rapid repeat taps, so a double tap cannot start the back
    // navigation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same onViewClicked, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.exchange_query_thisMonthSum, "field 'exchangeQueryThisMonthSum'");
    target.exchangeQueryThisMonthSum = finder.castView(view, R.id.exchange_query_thisMonthSum, "field 'exchangeQueryThisMonthSum'");
    view = finder.findRequiredView(source, R.id.exchange_query_lastMonthSum, "field 'exchangeQueryLastMonthSum'");
    target.exchangeQueryLastMonthSum = finder.castView(view, R.id.exchange_query_lastMonthSum, "field 'exchangeQueryLastMonthSum'");
    view = finder.findRequiredView(source, R.id.exchange_query_allSum, "field 'exchangeQueryAllSum'");
    target.exchangeQueryAllSum = finder.castView(view, R.id.exchange_query_allSum, "field 'exchangeQueryAllSum'");
    // The field is a RecyclerView. castView checks the found view against that type before the
    // assignment.
    view = finder.findRequiredView(source, R.id.exchange_qury_rcy, "field 'exchangeQuryRcy'");
    target.exchangeQuryRcy = finder.castView(view, R.id.exchange_qury_rcy, "field 'exchangeQuryRcy'");
    view = finder.findRequiredView(source, R.id.exchange_query_dateTv, "field 'exchangeQueryDateTv'");
    target.exchangeQueryDateTv = finder.castView(view, R.id.exchange_query_dateTv, "field 'exchangeQueryDateTv'");
    view = finder.findRequiredView(source, R.id.exchange_query_memberCnt, "field 'exchangeQueryMemberCnt'");
    target.exchangeQueryMemberCnt = finder.castView(view, R.id.exchange_query_memberCnt, "field 'exchangeQueryMemberCnt'");
    view = finder.findRequiredView(source, R.id.exchange_query_exchangeSum, "field 'exchangeQueryExchangeSum'");
    target.exchangeQueryExchangeSum = finder.castView(view, R.id.exchange_query_exchangeSum, "field 'exchangeQueryExchangeSum'");
    // This is the second view wired to onViewClicked. Tapping it opens the date-range picker.
    view = finder.findRequiredView(source, R.id.exchange_query_date, "field 'exchangeQueryDate' and method 'onViewClicked'");
    target.exchangeQueryDate = finder.castView(view, R.id.exchange_query_date, "field 'exchangeQueryDate'");
    // A separate debouncing listener instance is used, so taps on this view are throttled apart
    // from taps on the back button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind nulls each field that bind assigned, so the activity holds no view references
    // afterwards. The click listeners stay on the views themselves.
    target.mainTranslucent = null;
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.titleLayout = null;
    target.exchangeQueryThisMonthSum = null;
    target.exchangeQueryLastMonthSum = null;
    target.exchangeQueryAllSum = null;
    target.exchangeQuryRcy = null;
    target.exchangeQueryDateTv = null;
    target.exchangeQueryMemberCnt = null;
    target.exchangeQueryExchangeSum = null;
    target.exchangeQueryDate = null;
  }
}
