/*
 * Connects IntegralAetailActivity to its layout. bind finds six views by id and stores them in the
 * activity's fields, then wires this_month_date and iv_back to the single onViewClicked handler.
 * unbind sets the six fields back to null. Every lookup uses findRequiredView, so a layout lacking
 * any of these ids stops binding with an error naming the field or method.
 */
package lanranor.com.lyclassify.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class IntegralAetailActivity$$ViewBinder<T extends IntegralAetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.backdrop, "field 'backdrop'");
    target.backdrop = finder.castView(view, R.id.backdrop, "field 'backdrop'");
    view = finder.findRequiredView(source, R.id.integral_aetail_rcy, "field 'integralAetailRcy'");
    target.integralAetailRcy = finder.castView(view, R.id.integral_aetail_rcy, "field 'integralAetailRcy'");
    view = finder.findRequiredView(source, R.id.intergral_aetail_intCurrency, "field 'intergralAetailIntCurrency'");
    target.intergralAetailIntCurrency = finder.castView(view, R.id.intergral_aetail_intCurrency, "field 'intergralAetailIntCurrency'");
    view = finder.findRequiredView(source, R.id.increaseSum, "field 'increaseSumTv'");
    target.increaseSumTv = finder.castView(view, R.id.increaseSum, "field 'increaseSumTv'");
    view = finder.findRequiredView(source, R.id.decreaseSum, "field 'decreaseSumTv'");
    target.decreaseSumTv = finder.castView(view, R.id.decreaseSum, "field 'decreaseSumTv'");
    view = finder.findRequiredView(source, R.id.this_dateTv, "field 'thisDateTv'");
    target.thisDateTv = finder.castView(view, R.id.this_dateTv, "field 'thisDateTv'");
    // The two clickable views have no field. Both pass the clicked view to onViewClicked, which
    // switches on its id, and DebouncingOnClickListener drops repeat clicks until it re-enables
    // itself.
    view = finder.findRequiredView(source, R.id.this_month_date, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the six fields are cleared; the listeners on this_month_date and iv_back remain on those
   * views.
   */
  @Override public void unbind(T target) {
    target.backdrop = null;
    target.integralAetailRcy = null;
    target.intergralAetailIntCurrency = null;
    target.increaseSumTv = null;
    target.decreaseSumTv = null;
    target.thisDateTv = null;
  }
}
