/*
 * Ties each view field of the school activity to its view in the inflated layout, and clears those
 * fields again. bind looks up every id in source with findRequiredView, which raises an error
 * naming the field if the layout lacks that id. It then casts the view to the field's type with
 * castView. The back button also gets a click listener that forwards to the activity's
 * onViewClicked. unbind sets every field it assigned back to null, so the activity no longer holds
 * views after it is unbound.
 */
package lanranor.com.lyclassify.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class ClassifySchoolActivity$$ViewBinder<T extends ClassifySchoolActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mainTranslucent and toolbarBottomLine are declared as plain View, so they are assigned
    // without castView.
    view = finder.findRequiredView(source, R.id.main_translucent, "field 'mainTranslucent'");
    target.mainTranslucent = view;
    view = finder.findRequiredView(source, R.id.toolbar_leftTxt, "field 'toolbarLeftTxt'");
    target.toolbarLeftTxt = finder.castView(view, R.id.toolbar_leftTxt, "field 'toolbarLeftTxt'");
    view = finder.findRequiredView(source, R.id.toolbar_leftTxt2, "field 'toolbarLeftTxt2'");
    target.toolbarLeftTxt2 = finder.castView(view, R.id.toolbar_leftTxt2, "field 'toolbarLeftTxt2'");
    // The description names both the field and the click method, so an error for a missing
    // toolbar_back view reports both uses.
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on back calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_rigthTxt, "field 'toolbarRigthTxt'");
    target.toolbarRigthTxt = finder.castView(view, R.id.toolbar_rigthTxt, "field 'toolbarRigthTxt'");
    view = finder.findRequiredView(source, R.id.toolbar_message, "field 'toolbarMessage'");
    target.toolbarMessage = finder.castView(view, R.id.toolbar_message, "field 'toolbarMessage'");
    view = finder.findRequiredView(source, R.id.toolbar_more, "field 'toolbarMore'");
    target.toolbarMore = finder.castView(view, R.id.toolbar_more, "field 'toolbarMore'");
    view = finder.findRequiredView(source, R.id.toolbar_rigth_add, "field 'toolbarRigthAdd'");
    target.toolbarRigthAdd = finder.castView(view, R.id.toolbar_rigth_add, "field 'toolbarRigthAdd'");
    view = finder.findRequiredView(source, R.id.toolbar_rigth_share, "field 'toolbarRigthShare'");
    target.toolbarRigthShare = finder.castView(view, R.id.toolbar_rigth_share, "field 'toolbarRigthShare'");
    view = finder.findRequiredView(source, R.id.toolbar_bottomLine, "field 'toolbarBottomLine'");
    target.toolbarBottomLine = view;
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.school_rcy, "field 'schoolRcy'");
    target.schoolRcy = finder.castView(view, R.id.school_rcy, "field 'schoolRcy'");
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind field for field; the click listener set on toolbarBack is left on the view
    // itself.
    target.mainTranslucent = null;
    target.toolbarLeftTxt = null;
    target.toolbarLeftTxt2 = null;
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbarRigthTxt = null;
    target.toolbarMessage = null;
    target.toolbarMore = null;
    target.toolbarRigthAdd = null;
    target.toolbarRigthShare = null;
    target.toolbarBottomLine = null;
    target.titleLayout = null;
    target.schoolRcy = null;
  }
}
