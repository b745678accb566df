/*
 * Looks up four views by id in the source, casts two of them to their widget types and stores all
 * four in the fragment's fields. It then routes clicks on the text_recycle view to the fragment's
 * onViewClicked. Unbind clears those fields again, so the fragment no longer holds the views.
 */
package lanranor.com.lyclassify.home.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class ShelfLifeListFragment$$ViewBinder<T extends ShelfLifeListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = (View) finder.findRequiredView(source, R.id.swip_refresh, "field 'swip_refresh'");
    target.swip_refresh = (SwipeRefreshLayout) finder.castView(view, R.id.swip_refresh, "field 'swip_refresh'");
    view = (View) finder.findRequiredView(source, R.id.recycler_load, "field 'recycler_load'");
    target.recycler_load = view;
    view = (View) finder.findRequiredView(source, R.id.recycler_load_layout, "field 'recycler_load_layout'");
    target.recycler_load_layout = view;
    // The listener is debounced, so a tap that follows a previous one too closely is dropped
    // before onViewClicked runs.
    view = (View) finder.findRequiredView(source, R.id.text_recycle, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four fields are cleared here; the click listener stays set on the text_recycle
    // view.
    target.recycler_view = null;
    target.swip_refresh = null;
    target.recycler_load = null;
    target.recycler_load_layout = null;
  }
}
