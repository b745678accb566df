/*
 * Binds the edit-address screen's views to the activity's fields and routes taps on five views to
 * the activity's single onViewClicked handler. bind looks up each id in the source, casts it into
 * the matching field and attaches a DebouncingOnClickListener where a click handler is declared.
 * unbind clears the bound fields again, so bind must run before the activity touches them.
 */
package lanranor.com.lyclassify.home.activity;

import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class EditRecycleAddressActivity$$ViewBinder<T extends EditRecycleAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is a required one, and the quoted description names the field or method in
    // ButterKnife's error if the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.tied_name, "field 'mTiedName'");
    target.mTiedName = finder.castView(view, R.id.tied_name, "field 'mTiedName'");
    view = finder.findRequiredView(source, R.id.tied_phone, "field 'mTiedPhone'");
    target.mTiedPhone = finder.castView(view, R.id.tied_phone, "field 'mTiedPhone'");
    // tv_region is both a stored field and a click target, so its description names both; the
    // listener goes onto the same view just cast into mTvRegion.
    view = finder.findRequiredView(source, R.id.tv_region, "field 'mTvRegion' and method 'onViewClicked'");
    target.mTvRegion = finder.castView(view, R.id.tv_region, "field 'mTvRegion'");
    // Debouncing drops a second tap that arrives while the first is still being dispatched, so one
    // tap does not open two popups or send two save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_host, "field 'mTvHost' and method 'onViewClicked'");
    target.mTvHost = finder.castView(view, R.id.tv_host, "field 'mTvHost'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tied_address, "field 'mTiedAddress'");
    target.mTiedAddress = finder.castView(view, R.id.tied_address, "field 'mTiedAddress'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'mLlRoot'");
    target.mLlRoot = finder.castView(view, R.id.ll_root, "field 'mLlRoot'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'mTvCommit' and method 'onViewClicked'");
    target.mTvCommit = finder.castView(view, R.id.tv_save, "field 'mTvCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two back views are only click targets with no field, so unbind has nothing of theirs to
    // clear.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields set in bind are nulled; the listeners attached in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTiedName = null;
    target.mTiedPhone = null;
    target.mTvRegion = null;
    target.mTvHost = null;
    target.mTiedAddress = null;
    target.mLlRoot = null;
    target.mTvCommit = null;
  }
}
