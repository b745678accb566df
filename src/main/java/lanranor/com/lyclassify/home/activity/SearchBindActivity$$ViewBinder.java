/*
 * Connects SearchBindActivity's annotated fields to views found in a source hierarchy and wires
 * two click handlers. bind looks up each required view by id and casts it to the field's type,
 * passing a description string that the finder uses in its error if the view is missing or has the
 * wrong type. unbind sets the same eight fields to null so the activity stops holding the views.
 */
package lanranor.com.lyclassify.home.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class SearchBindActivity$$ViewBinder<T extends SearchBindActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_translucent, "field 'mainTranslucent'");
    target.mainTranslucent = view;
    view = finder.findRequiredView(source, R.id.group_members_search, "field 'groupMembersSearch'");
    target.groupMembersSearch = finder.castView(view, R.id.group_members_search, "field 'groupMembersSearch'");
    view = finder.findRequiredView(source, R.id.searh_bind_rcy, "field 'searhcBindRcy'");
    target.searhcBindRcy = finder.castView(view, R.id.searh_bind_rcy, "field 'searhcBindRcy'");
    view = finder.findRequiredView(source, R.id.no_dataOrNetIv, "field 'noDataOrNetIv'");
    target.noDataOrNetIv = finder.castView(view, R.id.no_dataOrNetIv, "field 'noDataOrNetIv'");
    view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.search_view, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.search_ll, "field 'searchLl' and method 'onViewClicked'");
    target.searchLl = finder.castView(view, R.id.search_ll, "field 'searchLl'");
    // The search_ll and rl_scan listeners both call the same onViewClicked, which tells them apart
    // by view id. The debouncing base class filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.rl_scan, "field 'mRlScan' and method 'onViewClicked'");
    target.mRlScan = finder.castView(view, R.id.rl_scan, "field 'mRlScan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears exactly the fields that bind assigned. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.mainTranslucent = null;
    target.groupMembersSearch = null;
    target.searhcBindRcy = null;
    target.noDataOrNetIv = null;
    target.searchView = null;
    target.searchLl = null;
    target.noData = null;
    target.mRlScan = null;
  }
}
