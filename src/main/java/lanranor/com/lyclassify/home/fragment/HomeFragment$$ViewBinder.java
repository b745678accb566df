/*
 * Connects HomeFragment's bound fields and click handlers to the views of its layout. bind looks
 * up each id in source, casts it to the field's type and stores it in target, and gives the left
 * text and the message icon a debouncing click listener that calls target.onViewClicked. unbind
 * sets every one of those fields back to null, so after it runs the fragment's code has to check a
 * view for null before touching it.
 */
package lanranor.com.lyclassify.home.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
        // findRequiredView fails with this description string if the id is not in source, so each
        // listed id must exist in the layout.
        view = finder.findRequiredView(source, R.id.toolbar_leftTxt, "field 'toolbarLeftTxt' and method 'onViewClicked'");
    target.toolbarLeftTxt = finder.castView(view, R.id.toolbar_leftTxt, "field 'toolbarLeftTxt'");
    // Both clickable views share one handler, onViewClicked, which tells them apart by view id;
    // the debouncing base drops clicks that come too fast one after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_message, "field 'toolbarMessage' and method 'onViewClicked'");
    target.toolbarMessage = finder.castView(view, R.id.toolbar_message, "field 'toolbarMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_point, "field 'mIvMsgPoint'");
    target.mIvMsgPoint = finder.castView(view, R.id.iv_point, "field 'mIvMsgPoint'");
    view = finder.findRequiredView(source, R.id.toolbar_more, "field 'toolbarMore'");
    target.toolbarMore = finder.castView(view, R.id.toolbar_more, "field 'toolbarMore'");
    view = finder.findRequiredView(source, R.id.toolbar_rigth_add, "field 'toolbarRigthAdd'");
    target.toolbarRigthAdd = finder.castView(view, R.id.toolbar_rigth_add, "field 'toolbarRigthAdd'");
    view = finder.findRequiredView(source, R.id.toolbar_rigth_share, "field 'toolbarRigthShare'");
    target.toolbarRigthShare = finder.castView(view, R.id.toolbar_rigth_share, "field 'toolbarRigthShare'");
    view = finder.findRequiredView(source, R.id.toolbar_bottomLine, "field 'toolbarBottomLine'");
    // No cast is needed because toolbarBottomLine is declared as a plain View.
    target.toolbarBottomLine = view;
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.home_rlv, "field 'homeRlv'");
    target.homeRlv = finder.castView(view, R.id.home_rlv, "field 'homeRlv'");
    view = finder.findRequiredView(source, R.id.back_top, "field 'backTop'");
    target.backTop = finder.castView(view, R.id.back_top, "field 'backTop'");
  }

  @Override
  public void unbind(T target) {
    target.toolbarLeftTxt = null;
    target.toolbarTitle = null;
    target.toolbarMessage = null;
    target.mIvMsgPoint = null;
    target.toolbarMore = null;
    target.toolbarRigthAdd = null;
    target.toolbarRigthShare = null;
    target.toolbarBottomLine = null;
    target.titleLayout = null;
    target.homeRlv = null;
    target.backTop = null;
  }
}
