/*
 * Binds the history screen's views when it is created. It looks up the select label and the list
 * by id and stores them in the target's fields. Clicks on the select label and on both back
 * controls all go to the target's single onViewClicked handler, and unbind clears the two stored
 * fields.
 */
package lanranor.com.lyclassify.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import lanranor.com.lyclassify.R;

public class SelfCheckListActivity$$ViewBinder<T extends SelfCheckListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view serves as both the mTvSelect field and a click source; the description string
    // names both uses in the error thrown when the id is missing from source.
    view = (View) finder.findRequiredView(source, R.id.tv_select, "field 'mTvSelect' and method 'onViewClicked'");
    target.mTvSelect = (TextView) finder.castView(view, R.id.tv_select, "field 'mTvSelect'");
    // DebouncingOnClickListener suppresses repeated clicks in quick succession before forwarding
    // to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rv_list, "field 'mRvList'");
    target.mRvList = (LRecyclerView) finder.castView(view, R.id.rv_list, "field 'mRvList'");
    view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two fields are nulled; the click listeners stay attached to the views.
    target.mTvSelect = null;
    target.mRvList = null;
  }
}
