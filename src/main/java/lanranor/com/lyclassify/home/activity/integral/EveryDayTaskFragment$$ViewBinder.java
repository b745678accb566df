/*
 * Wires the everyday-task page's six buttons to the fragment. For each id it looks the view up in
 * the source, stores it in the matching field, and routes its clicks to the fragment's single
 * onViewClicked, which tells them apart by view id. bind must run after the layout is inflated,
 * because every lookup is required. unbind clears the six fields afterwards.
 */
package lanranor.com.lyclassify.home.activity.integral;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class EveryDayTaskFragment$$ViewBinder<T extends EveryDayTaskFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the given description, when the id is absent. A layout
    // missing any of these buttons therefore fails here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.btn_everyday_signed, "field 'mBtnEverydaySigned' and method 'onViewClicked'");
    target.mBtnEverydaySigned = finder.castView(view, R.id.btn_everyday_signed, "field 'mBtnEverydaySigned'");
    // DebouncingOnClickListener drops taps that arrive before the previous one has been
    // dispatched, so a quick double tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_classify_share, "field 'mBtnClassifyShare' and method 'onViewClicked'");
    target.mBtnClassifyShare = finder.castView(view, R.id.btn_classify_share, "field 'mBtnClassifyShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_idle, "field 'mBtnIdle' and method 'onViewClicked'");
    target.mBtnIdle = finder.castView(view, R.id.btn_idle, "field 'mBtnIdle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_answer, "field 'mBtnAnswer' and method 'onViewClicked'");
    target.mBtnAnswer = finder.castView(view, R.id.btn_answer, "field 'mBtnAnswer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_game, "field 'mBtnGame' and method 'onViewClicked'");
    target.mBtnGame = finder.castView(view, R.id.btn_game, "field 'mBtnGame'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_bag, "field 'mBtnBag' and method 'onViewClicked'");
    target.mBtnBag = finder.castView(view, R.id.btn_bag, "field 'mBtnBag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay attached to the
    // views.
    target.mBtnEverydaySigned = null;
    target.mBtnClassifyShare = null;
    target.mBtnIdle = null;
    target.mBtnAnswer = null;
    target.mBtnGame = null;
    target.mBtnBag = null;
  }
}
