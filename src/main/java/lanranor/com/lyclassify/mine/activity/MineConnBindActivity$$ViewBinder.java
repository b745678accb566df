/*
 * Binds three views of the bind screen to fields and attaches a debounced click on the search row
 * to the activity's onViewClicked. unbind clears only the three fields, since the search row is
 * not stored in any field.
 */
package lanranor.com.lyclassify.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class MineConnBindActivity$$ViewBinder<T extends lanranor.com.lyclassify.mine.activity.MineConnBindActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_translucent, "field 'mainTranslucent'");
    target.mainTranslucent = view;
    view = finder.findRequiredView(source, R.id.group_members_search, "field 'groupMembersSearch'");
    target.groupMembersSearch = finder.castView(view, R.id.group_members_search, "field 'groupMembersSearch'");
    view = finder.findRequiredView(source, R.id.mine_connBind_rcy, "field 'mineConnBindRcy'");
    target.mineConnBindRcy = finder.castView(view, R.id.mine_connBind_rcy, "field 'mineConnBindRcy'");
    // search_ll is looked up only so that it gets the click listener, so its description names
    // just the method.
    view = finder.findRequiredView(source, R.id.search_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mainTranslucent = null;
    target.groupMembersSearch = null;
    target.mineConnBindRcy = null;
  }
}
