/*
 * Wires GoodThingBuyDialog to its layout for ButterKnife: bind finds four views by id, casts each
 * and stores it in the matching target field, and gives both buttons a debouncing listener that
 * calls the same target.onViewClicked with the clicked view, so that method tells the buttons
 * apart by id. unbind nulls all four fields, matching what bind set.
 */
package lanranor.com.lyclassify.home.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class GoodThingBuyDialog$$ViewBinder<T extends GoodThingBuyDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field \'mTvTitle\'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field \'mTvTitle\'");
    view = finder.findRequiredView(source, R.id.tv_content, "field \'mTvContent\'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field \'mTvContent\'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field \'mBtnCancel\' and method \'onViewClicked\'");
    target.mBtnCancel = finder.castView(view, R.id.btn_cancel, "field \'mBtnCancel\'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    // The view variable is reused here; the cancel button already holds its own listener, so
    // reassigning the variable does not affect it.
    view = finder.findRequiredView(source, R.id.btn_buy, "field \'mBtnBuy\' and method \'onViewClicked\'");
    target.mBtnBuy = finder.castView(view, R.id.btn_buy, "field \'mBtnBuy\'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mBtnCancel = null;
    target.mBtnBuy = null;
  }
}
