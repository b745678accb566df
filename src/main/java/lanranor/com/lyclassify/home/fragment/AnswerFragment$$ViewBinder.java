/*
 * Connects AnswerFragment's annotated fields to the views in its layout and routes clicks on both
 * answer buttons to its onViewClicked. bind runs after the fragment inflates its view, and unbind
 * clears the same fields when the view is destroyed.
 */
package lanranor.com.lyclassify.home.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class AnswerFragment$$ViewBinder<T extends AnswerFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup uses findRequiredView, so a layout without the id fails here. The description
    // string names the field or method in that error.
    View view1 = (View) finder.findRequiredView(source, R.id.rl_container, "field 'mRlContainer'");
    target.mRlContainer = finder.castView(view1, R.id.rl_container, "field 'mRlContainer'");
    View view2 = (View) finder.findRequiredView(source, R.id.tv_current_score, "field 'mTvCurrentScore'");
    target.mTvCurrentScore = finder.castView(view2, R.id.tv_current_score, "field 'mTvCurrentScore'");
    View view3 = (View) finder.findRequiredView(source, R.id.tv_pager_num, "field 'mTvPagerNum'");
    target.mTvPagerNum = finder.castView(view3, R.id.tv_pager_num, "field 'mTvPagerNum'");
    View view4 = (View) finder.findRequiredView(source, R.id.tv_question, "field 'mTvQuestion'");
    target.mTvQuestion = finder.castView(view4, R.id.tv_question, "field 'mTvQuestion'");
    View view5 = (View) finder.findRequiredView(source, R.id.tv_answer_result, "field 'mTvAnswerResult'");
    target.mTvAnswerResult = finder.castView(view5, R.id.tv_answer_result, "field 'mTvAnswerResult'");
    // The yes and no buttons share one handler; onViewClicked tells them apart by view id.
    View view6 = (View) finder.findRequiredView(source, R.id.btn_yes, "field 'mBtnYes' and method 'onViewClicked'");
    target.mBtnYes = finder.castView(view6, R.id.btn_yes, "field 'mBtnYes'");
    // DebouncingOnClickListener drops a click that comes in before the previous one has been
    // handled, so a double tap does not answer twice.
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view7 = (View) finder.findRequiredView(source, R.id.btn_no, "field 'mBtnNo' and method 'onViewClicked'");
    target.mBtnNo = finder.castView(view7, R.id.btn_no, "field 'mBtnNo'");
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view8 = (View) finder.findRequiredView(source, R.id.answer_pager_item_ll_content, "field 'mAnswerPagerItemLlContent'");
    target.mAnswerPagerItemLlContent = finder.castView(view8, R.id.answer_pager_item_ll_content, "field 'mAnswerPagerItemLlContent'");
  }

  /**
   * Setting every bound field to null means the fragment holds no views once its view is gone;
   * AnswerFragment calls this through ButterKnife.unbind in onDestroyView.
   */
  @Override
  public void unbind(T target) {
    target.mRlContainer = null;
    target.mTvCurrentScore = null;
    target.mTvPagerNum = null;
    target.mTvQuestion = null;
    target.mTvAnswerResult = null;
    target.mBtnYes = null;
    target.mBtnNo = null;
    target.mAnswerPagerItemLlContent = null;
  }
}
