/*
 * Binds the views of a GroupMembersActivity layout to its fields and routes clicks to it. bind
 * looks up seven required views by id and casts each into the matching field on the target. Three
 * of them, back, iv_right and search_ll, also get a debouncing click listener that forwards the
 * clicked view to target.onViewClicked, where the view id picks the action. unbind nulls the same
 * seven fields.
 */
package lanranor.com.lyclassify.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import lanranor.com.lyclassify.R;

public class GroupMembersActivity$$ViewBinder<T extends GroupMembersActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout.
    // That description names both the field and the method, because this view feeds both.
    view = finder.findRequiredView(source, R.id.back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = finder.castView(view, R.id.back, "field 'toolbarBack'");
    // DebouncingOnClickListener passes only doClick through and swallows rapid repeat clicks. The
    // target method therefore receives the original view and can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.tv_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'toolbarRigthAdd' and method 'onViewClicked'");
    target.toolbarRigthAdd = finder.castView(view, R.id.iv_right, "field 'toolbarRigthAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and the search text view get no listener here. The activity configures the list
    // itself after binding.
    view = finder.findRequiredView(source, R.id.grou_members_rcy, "field 'grouMembersRcy'");
    target.grouMembersRcy = finder.castView(view, R.id.grou_members_rcy, "field 'grouMembersRcy'");
    view = finder.findRequiredView(source, R.id.group_members_search, "field 'groupMembersSearch'");
    target.groupMembersSearch = finder.castView(view, R.id.group_members_search, "field 'groupMembersSearch'");
    view = finder.findRequiredView(source, R.id.search_ll, "field 'searchLl' and method 'onViewClicked'");
    target.searchLl = finder.castView(view, R.id.search_ll, "field 'searchLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.search_view, "field 'searchView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field drops the target's references to the views, so the views are not
    // held after unbind.
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbarRigthAdd = null;
    target.grouMembersRcy = null;
    target.groupMembersSearch = null;
    target.searchLl = null;
    target.searchView = null;
  }
}
