/*
 * Connects ClassifyKnowledgeActivity's fifteen fields to views in its layout: a toolbar, a search
 * box with its button, and a RecyclerView. bind looks up each id in source with findRequiredView,
 * which throws with the given description when the view is missing, and casts the view to the
 * field's type. unbind sets all fifteen fields back to null. Clicks on the toolbar back image and
 * on the search button both go to onViewClicked.
 */
package lanranor.com.lyclassify.home.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class ClassifyKnowledgeActivity$$ViewBinder<T extends ClassifyKnowledgeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mainTranslucent is declared as a plain View, so the found view is stored without castView;
    // toolbarBottomLine is handled the same way.
    view = finder.findRequiredView(source, R.id.main_translucent, "field 'mainTranslucent'");
    target.mainTranslucent = view;
    // Toolbar text and icon views that have no click handler are only looked up and stored.
    view = finder.findRequiredView(source, R.id.toolbar_leftTxt, "field 'toolbarLeftTxt'");
    target.toolbarLeftTxt = finder.castView(view, R.id.toolbar_leftTxt, "field 'toolbarLeftTxt'");
    view = finder.findRequiredView(source, R.id.toolbar_leftTxt2, "field 'toolbarLeftTxt2'");
    target.toolbarLeftTxt2 = finder.castView(view, R.id.toolbar_leftTxt2, "field 'toolbarLeftTxt2'");
    // Only two views get a listener. Each is a DebouncingOnClickListener, which ignores extra
    // clicks until the current one is handled and passes the clicked view so that onViewClicked
    // can switch on its id.
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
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
    // The search box gets no listener; its text is read only when the search button is clicked.
    view = finder.findRequiredView(source, R.id.knowledge_search_et, "field 'knowledgeSearchEt'");
    target.knowledgeSearchEt = finder.castView(view, R.id.knowledge_search_et, "field 'knowledgeSearchEt'");
    view = finder.findRequiredView(source, R.id.knowledge_search_btn, "field 'knowledgeSearchBtn' and method 'onViewClicked'");
    target.knowledgeSearchBtn = finder.castView(view, R.id.knowledge_search_btn, "field 'knowledgeSearchBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.knowledge_rcy, "field 'knowledgeRcy'");
    target.knowledgeRcy = finder.castView(view, R.id.knowledge_rcy, "field 'knowledgeRcy'");
  }

  /**
   * Listeners attached in bind stay on the views; only the target's references are cleared.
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
    target.knowledgeSearchEt = null;
    target.knowledgeSearchBtn = null;
    target.knowledgeRcy = null;
  }
}
