/*
 * Connects GetBagRecordActivity's views to its fields and its clicks to its methods. bind looks up
 * each id in source, stores the cast view on target, and wraps each handler in a debouncing click
 * listener. unbind later clears the stored view references. bind must run after the layout holding
 * these ids is in place, because every lookup here is required.
 */
package lanranor.com.lyclassify.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class GetBagRecordActivity$$ViewBinder<T extends GetBagRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field or method when the id is
    // missing, so every id bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_group, "field 'tvGroup'");
    target.tvGroup = finder.castView(view, R.id.tv_group, "field 'tvGroup'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'searchData'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.searchData();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bag, "field 'tvBag' and method 'changeRecord'");
    target.tvBag = finder.castView(view, R.id.tv_bag, "field 'tvBag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Both tv_bag and tv_put route to changeRecord, and castParam hands over the clicked view
        // as a TextView, so changeRecord can tell from its id which tab was pressed.
        target.changeRecord(finder.<TextView>castParam(p0, "doClick", 0, "changeRecord", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.tv_put, "field 'tvPut' and method 'changeRecord'");
    target.tvPut = finder.castView(view, R.id.tv_put, "field 'tvPut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeRecord(finder.<TextView>castParam(p0, "doClick", 0, "changeRecord", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.rv_bag_record, "field 'mRvBagRecord'");
    target.mRvBagRecord = finder.castView(view, R.id.rv_bag_record, "field 'mRvBagRecord'");
    view = finder.findRequiredView(source, R.id.rv_put_record, "field 'mRvPutRecord'");
    target.mRvPutRecord = finder.castView(view, R.id.rv_put_record, "field 'mRvPutRecord'");
    // ll_group and ll_date get only click handlers and no field, which is why unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.ll_group, "method 'showSelectGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showSelectGroup();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_date, "method 'showSelectDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showSelectDate();
      }
    });
  }

  /**
   * Only the view fields are nulled; the click listeners set in bind stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.tvGroup = null;
    target.tvDate = null;
    target.tvSearch = null;
    target.tvBag = null;
    target.tvPut = null;
    target.mRvBagRecord = null;
    target.mRvPutRecord = null;
  }
}
