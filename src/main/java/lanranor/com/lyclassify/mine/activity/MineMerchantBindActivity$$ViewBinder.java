/*
 * Binds the views of the merchant-bind search screen to the activity's fields: the list, search
 * row, search view, empty-state panel and its image, and the scan row. The search row is both
 * stored and given a debounced click that calls onViewClicked. unbind sets all eight stored fields
 * back to null.
 */
package lanranor.com.lyclassify.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class MineMerchantBindActivity$$ViewBinder<T extends lanranor.com.lyclassify.mine.activity.MineMerchantBindActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_translucent, "field 'mainTranslucent'");
    target.mainTranslucent = view;
    view = finder.findRequiredView(source, R.id.group_members_search, "field 'groupMembersSearch'");
    target.groupMembersSearch = finder.castView(view, R.id.group_members_search, "field 'groupMembersSearch'");
    view = finder.findRequiredView(source, R.id.searh_bind_rcy, "field 'searhBindRcy'");
    target.searhBindRcy = finder.castView(view, R.id.searh_bind_rcy, "field 'searhBindRcy'");
    // The search row is the one view that is both stored in a field and given the click listener,
    // so its lookup names the field and the method.
    view = finder.findRequiredView(source, R.id.search_ll, "field 'searchLl' and method 'onViewClicked'");
    target.searchLl = finder.castView(view, R.id.search_ll, "field 'searchLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.search_view, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.no_dataOrNetIv, "field 'noDataOrNetIv'");
    target.noDataOrNetIv = finder.castView(view, R.id.no_dataOrNetIv, "field 'noDataOrNetIv'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    // The field name mRlScan differs from the id rl_scan, so the two cannot be matched up by name
    // alone.
    view = finder.findRequiredView(source, R.id.rl_scan, "field 'mRlScan'");
    target.mRlScan = finder.castView(view, R.id.rl_scan, "field 'mRlScan'");
  }

  @Override
  public void unbind(T target) {
    target.mainTranslucent = null;
    target.groupMembersSearch = null;
    target.searhBindRcy = null;
    target.searchLl = null;
    target.searchView = null;
    target.noDataOrNetIv = null;
    target.noData = null;
    target.mRlScan = null;
  }
}
