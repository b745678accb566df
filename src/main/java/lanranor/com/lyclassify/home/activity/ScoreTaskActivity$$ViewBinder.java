/*
 * Connects the views of the score-task layout to fields of a ScoreTaskActivity and routes clicks
 * on four of them (back arrow, both section headers, sign button) to its onViewClicked, then
 * clears those fields again. bind looks up each view by id through the finder, casts it to the
 * field's type and stores it on the target. unbind nulls the same eleven fields that bind sets.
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

public class ScoreTaskActivity$$ViewBinder<T extends ScoreTaskActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if the id is not present in source, and castView fails if the view is
   * of the wrong type; the quoted text names the field and method involved so the error points at
   * them.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click listener, so the listener is attached to
    // exactly the view stored in the field.
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBack' and method 'onViewClicked'");
    target.mToolbarBack = (ImageView) finder.castView(view, R.id.toolbar_back, "field 'mToolbarBack'");
    // Every clickable view calls the same target.onViewClicked, which tells them apart by view id;
    // the debouncing base class drops a click that arrives right behind another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.rl_green_hand, "field 'mRlGreenHand' and method 'onViewClicked'");
    target.mRlGreenHand = (RelativeLayout) finder.castView(view, R.id.rl_green_hand, "field 'mRlGreenHand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_everyday_sign, "field 'mRlEverydaySign' and method 'onViewClicked'");
    target.mRlEverydaySign = (RelativeLayout) finder.castView(view, R.id.rl_everyday_sign, "field 'mRlEverydaySign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The recycler views get no listener here; their item clicks are wired by the activity through
    // its adapters.
    view = finder.findRequiredView(source, R.id.rv_score_task, "field 'mRvScoreTask'");
    target.mRvScoreTask = (RecyclerView) finder.castView(view, R.id.rv_score_task, "field 'mRvScoreTask'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'mTvSign' and method 'onViewClicked'");
    target.mTvSign = (TextView) finder.castView(view, R.id.tv_sign, "field 'mTvSign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_green_hand, "field 'mRvGreenHand'");
    target.mRvGreenHand = (RecyclerView) finder.castView(view, R.id.rv_green_hand, "field 'mRvGreenHand'");
    view = finder.findRequiredView(source, R.id.iv_new_task, "field 'mIvNewTask'");
    target.mIvNewTask = (ImageView) finder.castView(view, R.id.iv_new_task, "field 'mIvNewTask'");
    view = finder.findRequiredView(source, R.id.iv_everyday_sign, "field 'mIvEverydaySign'");
    target.mIvEverydaySign = (ImageView) finder.castView(view, R.id.iv_everyday_sign, "field 'mIvEverydaySign'");
    view = finder.findRequiredView(source, R.id.tv_continueDays, "field 'mTvContinueDays'");
    target.mTvContinueDays = (TextView) finder.castView(view, R.id.tv_continueDays, "field 'mTvContinueDays'");
    view = finder.findRequiredView(source, R.id.tv_totalDays, "field 'mTvTotalDays'");
    target.mTvTotalDays = (TextView) finder.castView(view, R.id.tv_totalDays, "field 'mTvTotalDays'");
  }

  /**
   * Nulls every field set in bind so the activity stops holding the views; any code that reads
   * these fields after this sees null.
   */
  @Override public void unbind(T target) {
    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mRlGreenHand = null;
    target.mRlEverydaySign = null;
    target.mRvScoreTask = null;
    target.mTvSign = null;
    target.mRvGreenHand = null;
    target.mIvNewTask = null;
    target.mIvEverydaySign = null;
    target.mTvContinueDays = null;
    target.mTvTotalDays = null;
  }
}
