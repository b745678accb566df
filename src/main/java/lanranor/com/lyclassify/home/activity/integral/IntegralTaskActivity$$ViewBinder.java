/*
 * Binds the task activity's header, tab and pager views to its fields. Clicks on the back arrow,
 * the sign label and the three tab rows all go to the activity's one onViewClicked, which branches
 * on view id. Each lookup is required, so bind has to run after the activity's layout is set.
 * unbind drops all fourteen references.
 */
package lanranor.com.lyclassify.home.activity.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.view.NoScrollViewPager;

public class IntegralTaskActivity$$ViewBinder<T extends IntegralTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw with the description string, which names the field
    // and method that could not be bound.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two count labels get no listener; in the activity only the response handlers write to
    // them.
    view = finder.findRequiredView(source, R.id.tv_signed_num, "field 'mTvSignedNum'");
    target.mTvSignedNum = finder.castView(view, R.id.tv_signed_num, "field 'mTvSignedNum'");
    view = finder.findRequiredView(source, R.id.tv_total_signed_num, "field 'mTvTotalSignedNum'");
    target.mTvTotalSignedNum = finder.castView(view, R.id.tv_total_signed_num, "field 'mTvTotalSignedNum'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'mTvSign' and method 'onViewClicked'");
    target.mTvSign = finder.castView(view, R.id.tv_sign, "field 'mTvSign'");
    // Tapping this sign label and tapping the everyday page's sign button both end in the
    // activity's signToday.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each tab row is clickable as a whole, while the label and underline inside it are bound only
    // for styling.
    view = finder.findRequiredView(source, R.id.rl_everyday_task, "field 'mRlEverydayTask' and method 'onViewClicked'");
    target.mRlEverydayTask = finder.castView(view, R.id.rl_everyday_task, "field 'mRlEverydayTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_everyday_task, "field 'mTvEverydayTask'");
    target.mTvEverydayTask = finder.castView(view, R.id.tv_everyday_task, "field 'mTvEverydayTask'");
    // Underline views stay plain View fields, so they are assigned without a cast; the activity
    // only toggles their visibility.
    view = finder.findRequiredView(source, R.id.line_everyday_task, "field 'mLineEverydayTask'");
    target.mLineEverydayTask = view;
    view = finder.findRequiredView(source, R.id.rl_new_person_task, "field 'mRlNewPersonTask' and method 'onViewClicked'");
    target.mRlNewPersonTask = finder.castView(view, R.id.rl_new_person_task, "field 'mRlNewPersonTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_new_person_task, "field 'mTvNewPersonTask'");
    target.mTvNewPersonTask = finder.castView(view, R.id.tv_new_person_task, "field 'mTvNewPersonTask'");
    view = finder.findRequiredView(source, R.id.line_new_person_task, "field 'mLineNewPersonTask'");
    target.mLineNewPersonTask = view;
    view = finder.findRequiredView(source, R.id.rl_medal_wall, "field 'mRlMedalWall' and method 'onViewClicked'");
    target.mRlMedalWall = finder.castView(view, R.id.rl_medal_wall, "field 'mRlMedalWall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_medal_wall, "field 'mTvMedalWall'");
    target.mTvMedalWall = finder.castView(view, R.id.tv_medal_wall, "field 'mTvMedalWall'");
    view = finder.findRequiredView(source, R.id.line_medal_wall, "field 'mLineMedalWall'");
    target.mLineMedalWall = view;
    // The pager gets no listener; page changes come from the tab handlers calling setCurrentItem.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    // Listeners attached in bind are not removed here, only the field references.
    target.mIvBack = null;
    target.mTvSignedNum = null;
    target.mTvTotalSignedNum = null;
    target.mTvSign = null;
    target.mRlEverydayTask = null;
    target.mTvEverydayTask = null;
    target.mLineEverydayTask = null;
    target.mRlNewPersonTask = null;
    target.mTvNewPersonTask = null;
    target.mLineNewPersonTask = null;
    target.mRlMedalWall = null;
    target.mTvMedalWall = null;
    target.mLineMedalWall = null;
    target.mViewPager = null;
  }
}
