/*
 * Attaches ClassifyAnswerActivity's layout views to its fields by id, and sends clicks on the back
 * arrow to onViewClicked. bind must run after the layout is set. unbind clears the same fourteen
 * fields so the activity stops holding views. Each lookup is required, so a layout without one of
 * these ids fails at bind time, and the message names the field.
 */
package lanranor.com.lyclassify.home.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class ClassifyAnswerActivity$$ViewBinder<T extends ClassifyAnswerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Looks up the view and then casts it to the field's declared type; the description string
    // only labels the error if either step fails.
    view = finder.findRequiredView(source, R.id.ll_container, "field 'mLlContainer'");
    target.mLlContainer = finder.castView(view, R.id.ll_container, "field 'mLlContainer'");
    // No cast is needed because the field is declared as a plain View.
    view = finder.findRequiredView(source, R.id.main_translucent, "field 'mainTranslucent'");
    target.mainTranslucent = view;
    view = finder.findRequiredView(source, R.id.toolbar_leftTxt, "field 'toolbarLeftTxt'");
    target.toolbarLeftTxt = finder.castView(view, R.id.toolbar_leftTxt, "field 'toolbarLeftTxt'");
    view = finder.findRequiredView(source, R.id.toolbar_leftTxt2, "field 'toolbarLeftTxt2'");
    target.toolbarLeftTxt2 = finder.castView(view, R.id.toolbar_leftTxt2, "field 'toolbarLeftTxt2'");
    // The description names both the field and the handler because this one view is stored and
    // also gets the click listener below.
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
    // A debouncing listener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap closes the page only once.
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
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here, which drops the references to the layout's views.
    target.mLlContainer = null;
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
    target.mViewPager = null;
  }
}
