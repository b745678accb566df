/*
 * Connects a SelectOwnerDialog to its inflated layout through ButterKnife. bind looks up four
 * views by id and stores them in the dialog's fields. It also sends clicks on the cancel and
 * confirm texts to the dialog's single onViewClicked. unbind clears those fields again.
 */
package lanranor.com.lyclassify.home.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class SelectOwnerDialog$$ViewBinder<T extends lanranor.com.lyclassify.home.dialog.SelectOwnerDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id, quoting the given field and method
    // text. A renamed id therefore breaks binding at once rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
    // The debouncing listener ignores taps that follow too quickly on the first. Both buttons
    // share one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_select_group, "field 'mRvSelectGroup'");
    target.mRvSelectGroup = finder.castView(view, R.id.rv_select_group, "field 'mRvSelectGroup'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = finder.castView(view, R.id.tv_sure, "field 'mTvSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared. After this, any use of them, such as through
    // SelectOwnerDialog.setTitle, meets null.
    target.mTvCancel = null;
    target.mRvSelectGroup = null;
    target.mTvSure = null;
    target.mTvTitle = null;
  }
}
