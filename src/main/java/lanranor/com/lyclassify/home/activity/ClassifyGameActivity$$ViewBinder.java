/*
 * Shows one web page chosen by the caller beneath a toolbar. onCreate sets up the window and
 * layout and binds the views. It then reads the page name and address from the launching Intent
 * into gameName and gameUrl. Only after that do initToolbar and initWebView read those fields, so
 * this order must be kept. The back arrow and the hardware back key both leave through exitPage,
 * which finishes the activity with a slide animation.
 */
package lanranor.com.lyclassify.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

/**
 * Connects the views of the inflated game layout to the fields of a ClassifyGameActivity and
 * clears them again. bind looks up each view by resource id through the Finder, casts it to the
 * field's declared type and stores it on the target. The back button also gets a debounced click
 * listener that forwards to the activity's onViewClicked. unbind sets the same fields back to
 * null, so the activity cannot use these views afterwards.
 */
public class ClassifyGameActivity$$ViewBinder<T extends ClassifyGameActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws for any id that is absent from the layout, and the quoted description
   * names the field in that error. Renaming a field or an id therefore means keeping the text, the
   * lookup and the assignment in step. source is whatever the Finder searches, such as the
   * activity itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mainTranslucent and toolbarBottomLine are declared as plain View, so they are stored without
    // a castView call.
    view = finder.findRequiredView(source, R.id.main_translucent, "field 'mainTranslucent'");
    target.mainTranslucent = view;
    view = finder.findRequiredView(source, R.id.toolbar_leftTxt, "field 'toolbarLeftTxt'");
    target.toolbarLeftTxt = (TextView) finder.castView(view, R.id.toolbar_leftTxt, "field 'toolbarLeftTxt'");
    view = finder.findRequiredView(source, R.id.toolbar_leftTxt2, "field 'toolbarLeftTxt2'");
    target.toolbarLeftTxt2 = (TextView) finder.castView(view, R.id.toolbar_leftTxt2, "field 'toolbarLeftTxt2'");
    // The description names both the field and the method because this one lookup serves the field
    // binding and the click listener set just below.
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = (ImageView) finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
    // DebouncingOnClickListener ignores clicks that arrive before the main looper has run past the
    // first one, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_rigthTxt, "field 'toolbarRigthTxt'");
    target.toolbarRigthTxt = (TextView) finder.castView(view, R.id.toolbar_rigthTxt, "field 'toolbarRigthTxt'");
    view = finder.findRequiredView(source, R.id.toolbar_message, "field 'toolbarMessage'");
    target.toolbarMessage = (ImageView) finder.castView(view, R.id.toolbar_message, "field 'toolbarMessage'");
    view = finder.findRequiredView(source, R.id.toolbar_more, "field 'toolbarMore'");
    target.toolbarMore = (ImageView) finder.castView(view, R.id.toolbar_more, "field 'toolbarMore'");
    view = finder.findRequiredView(source, R.id.toolbar_rigth_add, "field 'toolbarRigthAdd'");
    target.toolbarRigthAdd = (ImageView) finder.castView(view, R.id.toolbar_rigth_add, "field 'toolbarRigthAdd'");
    view = finder.findRequiredView(source, R.id.toolbar_rigth_share, "field 'toolbarRigthShare'");
    target.toolbarRigthShare = (ImageView) finder.castView(view, R.id.toolbar_rigth_share, "field 'toolbarRigthShare'");
    view = finder.findRequiredView(source, R.id.toolbar_bottomLine, "field 'toolbarBottomLine'");
    target.toolbarBottomLine = view;
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = (RelativeLayout) finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    // ClassifyGameActivity.initWebView depends on this field being set, which is why the activity
    // calls ButterKnife.bind before initWebView.
    view = finder.findRequiredView(source, R.id.game_one_webView, "field 'mWebView'");
    target.mWebView = (WebView) finder.castView(view, R.id.game_one_webView, "field 'mWebView'");
  }

  /**
   * Nulls every field that bind assigned. The click listener stays attached to the back view
   * itself.
   */
  @Override public void unbind(T target) {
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
    target.mWebView = null;
  }
}
