/*
 * Wires the search screen's four views to the activity's fields and clears them on unbind. The
 * query button and the back icon each get a debouncing listener, and both call the same
 * onViewClicked, which tells them apart by view id. The input field and the flow layout are only
 * assigned to fields. unbind nulls all four.
 */
package lanranor.com.lyclassify.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.home.view.FlowLayout;

public class ClassifySearchActivity$$ViewBinder<T extends ClassifySearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so a missing btn_query reports
    // both uses.
    view = finder.findRequiredView(source, R.id.btn_query, "field 'mBtnQuery' and method 'onViewClicked'");
    target.mBtnQuery = finder.castView(view, R.id.btn_query, "field 'mBtnQuery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flowlayout, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, R.id.flowlayout, "field 'mFlowLayout'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'");
    target.mEtInput = finder.castView(view, R.id.et_input, "field 'mEtInput'");
  }

  @Override
  public void unbind(T target) {
    target.mBtnQuery = null;
    target.mFlowLayout = null;
    target.mIvBack = null;
    target.mEtInput = null;
  }
}
