/*
 * Wires ClassifySmallGameActivity's views to its fields. For each field, bind looks up the view
 * with that resource id in the finder's source, casts it to the field's declared type and assigns
 * it. It also attaches a click listener to the back button that forwards to the activity's
 * onViewClicked. unbind sets the same ten fields back to null. bind needs the layout already
 * inflated, because every lookup is required and fails when an id is absent.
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

public class ClassifySmallGameActivity$$ViewBinder<T extends ClassifySmallGameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field is a plain View, so the found view is assigned without the castView step used for
    // the other fields.
    view = finder.findRequiredView(source, R.id.main_translucent, "field 'mainTranslucent'");
    target.mainTranslucent = view;
    view = finder.findRequiredView(source, R.id.toolbar_leftTxt, "field 'toolbarLeftTxt'");
    target.toolbarLeftTxt = finder.castView(view, R.id.toolbar_leftTxt, "field 'toolbarLeftTxt'");
    // The description names both the field and the handler method. It only appears in the error
    // raised when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
    // A debouncing listener drops repeat taps that arrive while an earlier click is still pending,
    // so onViewClicked is not run twice for one quick double tap.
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
    view = finder.findRequiredView(source, R.id.toolbar_more, "field 'toolbarMore'");
    target.toolbarMore = finder.castView(view, R.id.toolbar_more, "field 'toolbarMore'");
    view = finder.findRequiredView(source, R.id.toolbar_rigth_add, "field 'toolbarRigthAdd'");
    target.toolbarRigthAdd = finder.castView(view, R.id.toolbar_rigth_add, "field 'toolbarRigthAdd'");
    view = finder.findRequiredView(source, R.id.toolbar_rigth_share, "field 'toolbarRigthShare'");
    target.toolbarRigthShare = finder.castView(view, R.id.toolbar_rigth_share, "field 'toolbarRigthShare'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.rv_game, "field 'mRvGame'");
    target.mRvGame = finder.castView(view, R.id.rv_game, "field 'mRvGame'");
  }

  /**
   * Clearing the fields lets the views be released with the activity. The listener set on the back
   * button is not removed here.
   */
  @Override public void unbind(T target) {
    target.mainTranslucent = null;
    target.toolbarLeftTxt = null;
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toolbarRigthTxt = null;
    target.toolbarMore = null;
    target.toolbarRigthAdd = null;
    target.toolbarRigthShare = null;
    target.titleLayout = null;
    target.mRvGame = null;
  }
}
