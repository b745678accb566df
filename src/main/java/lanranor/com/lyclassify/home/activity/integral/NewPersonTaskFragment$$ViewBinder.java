/*
 * Fills the four view fields of a NewPersonTaskFragment from its layout and sends clicks on the
 * first-bind button to onViewClicked, while unbind clears the same fields. ButterKnife finds this
 * class by the target class name followed by $$ViewBinder.
 */
package lanranor.com.lyclassify.home.activity.integral;

import android.view.View;

import butterknife.ButterKnife;

import lanranor.com.lyclassify.R;

public class NewPersonTaskFragment$$ViewBinder<T extends NewPersonTaskFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.iv_register_account, "field 'mIvRegisterAccount'");
    target.mIvRegisterAccount = finder.castView(view, R.id.iv_register_account, "field 'mIvRegisterAccount'");
    view = finder.findRequiredView(source, R.id.btn_register_account, "field 'mBtnRegisterAccount'");
    target.mBtnRegisterAccount = finder.castView(view, R.id.btn_register_account, "field 'mBtnRegisterAccount'");
    view = finder.findRequiredView(source, R.id.iv_classify_first_bind, "field 'mIvClassifyFirstBind'");
    target.mIvClassifyFirstBind = finder.castView(view, R.id.iv_classify_first_bind, "field 'mIvClassifyFirstBind'");
    view = finder.findRequiredView(source, R.id.btn_iv_classify_first_bind, "field 'mBtnIvClassifyFirstBind' and method 'onViewClicked'");
    target.mBtnIvClassifyFirstBind = finder.castView(view, R.id.btn_iv_classify_first_bind, "field 'mBtnIvClassifyFirstBind'");
    // The debouncing listener ignores clicks that follow right after one it passed on, so a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the fields are cleared, and the click listener stays on its view.
   */
  @Override public void unbind(T target) {
    target.mIvRegisterAccount = null;
    target.mBtnRegisterAccount = null;
    target.mIvClassifyFirstBind = null;
    target.mBtnIvClassifyFirstBind = null;
  }
}
