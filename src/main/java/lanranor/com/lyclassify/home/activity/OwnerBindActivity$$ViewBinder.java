/*
 * Looks up each view the activity needs in the layout by its id and stores it in the matching
 * field of the target activity. It also routes clicks on three views to the activity's handlers.
 * bind must run before the activity reads any of these fields, and unbind afterwards sets the
 * eight view fields back to null.
 */
package lanranor.com.lyclassify.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import lanranor.com.lyclassify.R;

public class OwnerBindActivity$$ViewBinder<T extends OwnerBindActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup for ll_area serves both the field and the click listener. The description string
    // names the field and method in the error raised when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.ll_area, "field 'area' and method 'onViewClicked'");
    target.area = finder.castView(view, R.id.ll_area, "field 'area'");
    // A debouncing listener lets only the first of several rapid clicks reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.tv_host, "field 'tvHost'");
    target.tvHost = finder.castView(view, R.id.tv_host, "field 'tvHost'");
    // Both the area row and the community row share onViewClicked, which tells them apart by view
    // id.
    view = finder.findRequiredView(source, R.id.ll_housing_estate, "field 'housingEstate' and method 'onViewClicked'");
    target.housingEstate = finder.castView(view, R.id.ll_housing_estate, "field 'housingEstate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search, "field 'editText'");
    target.editText = finder.castView(view, R.id.et_search, "field 'editText'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'listView'");
    target.listView = finder.castView(view, R.id.recyclerview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.help_hrcy, "field 'mRecordArea'");
    target.mRecordArea = finder.castView(view, R.id.help_hrcy, "field 'mRecordArea'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    // The search button only gets a click handler and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind clears only the fields; the listeners set in bind stay on the views.
    target.area = null;
    target.tvArea = null;
    target.tvHost = null;
    target.housingEstate = null;
    target.editText = null;
    target.listView = null;
    target.mRecordArea = null;
    target.mRefreshLayout = null;
  }
}
