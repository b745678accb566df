/*
 * Wires SearchGoodActivity's views and click handlers for ButterKnife. bind looks up each required
 * view by id in source, casts it into the matching target field, and attaches debounced click
 * listeners that forward to the activity's onClick and onViewClicked. unbind clears the same seven
 * view fields so the target no longer holds them, but the listeners stay on the views. The fields
 * stay null until bind has run, so it must come before any code that reads them.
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

public class SearchGoodActivity$$ViewBinder<T extends SearchGoodActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup. findRequiredView throws if the id is absent from source,
    // and the quoted text names the field or method that needed it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.tv_host, "field 'tvHost'");
    target.tvHost = finder.castView(view, R.id.tv_host, "field 'tvHost'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'editText'");
    target.editText = finder.castView(view, R.id.et_search, "field 'editText'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'textView' and method 'onClick'");
    target.textView = finder.castView(view, R.id.tv_search, "field 'textView'");
    // tv_search both fills textView and sends its clicks to onClick. The debouncing listener drops
    // a click that comes right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.ll_search, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    // ll_area and ll_housing_estate are looked up only for clicks, with no field. Both go to
    // onViewClicked, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.ll_area, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_housing_estate, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvArea = null;
    target.tvHost = null;
    target.editText = null;
    target.textView = null;
    target.linearLayout = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;
  }
}
