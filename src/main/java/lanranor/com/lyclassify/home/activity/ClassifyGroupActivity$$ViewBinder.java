/*
 * Connects ClassifyGroupActivity's fields to the views in its layout and routes two clicks to the
 * activity. bind looks up each id with the Finder and casts wherever the field is typed more
 * narrowly than View. It gives the back image and the add-group control debounced listeners that
 * both call onViewClicked. unbind clears the fields that bind set.
 */
package lanranor.com.lyclassify.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import lanranor.com.lyclassify.R;

public class ClassifyGroupActivity$$ViewBinder<T extends ClassifyGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup both fills toolbarBack and carries the click listener, which is why its
    // description names the field and the method.
    view = finder.findRequiredView(source, R.id.back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = (ImageView) finder.castView(view, R.id.back, "field 'toolbarBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'toolbarTitle'");
    target.toolbarTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.my_groupTv, "field 'tvHint'");
    target.tvHint = (TextView) finder.castView(view, R.id.my_groupTv, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    // The field name is used exactly as the activity declares it, and the quoted description must
    // match it for the lookup's error message.
    view = finder.findRequiredView(source, R.id.classify_group_rv, "field 'classifyGroupRvclassifyGroupRv'");
    target.classifyGroupRvclassifyGroupRv = (LRecyclerView) finder.castView(view, R.id.classify_group_rv, "field 'classifyGroupRvclassifyGroupRv'");
    view = finder.findRequiredView(source, R.id.classify_group_main, "field 'classifyGroupMain'");
    target.classifyGroupMain = (LinearLayout) finder.castView(view, R.id.classify_group_main, "field 'classifyGroupMain'");
    // The add-group control has a listener but no field, so unbind has nothing to clear for it and
    // its listener stays on the view.
    view = finder.findRequiredView(source, R.id.classify_group_addGroup, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the six fields that bind set. The listeners remain attached to their views.
   */
  @Override public void unbind(T target) {
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.tvHint = null;
    target.line = null;
    target.classifyGroupRvclassifyGroupRv = null;
    target.classifyGroupMain = null;
  }
}
