/*
 * Connects the activity's view fields and its click handler to views found in the given source.
 * bind looks up each required view by id and casts it into the matching field. For the title, the
 * arrow and the two back views it also installs a debouncing listener that forwards the click to
 * onViewClicked. unbind clears the six view fields so the target no longer holds those views, but
 * it leaves the listeners on the views.
 */
package lanranor.com.lyclassify.app;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class FasterSendActivity$$ViewBinder<T extends lanranor.com.lyclassify.app.FasterSendActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so the error raised when this id is
    // missing reports both uses.
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'onViewClicked'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // The debouncing listener ignores a rapid repeat tap, so one burst of taps calls onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'mVp'");
    target.mVp = (ViewPager) finder.castView(view, R.id.viewpager, "field 'mVp'");
    view = (View) finder.findRequiredView(source, R.id.tab, "field 'mTab'");
    target.mTab = (TabLayout) finder.castView(view, R.id.tab, "field 'mTab'");
    view = (View) finder.findRequiredView(source, R.id.tv_house_name, "field 'mTvHouseName'");
    target.mTvHouseName = (TextView) finder.castView(view, R.id.tv_house_name, "field 'mTvHouseName'");
    view = (View) finder.findRequiredView(source, R.id.tv_house_id, "field 'mTvHostId'");
    target.mTvHostId = (TextView) finder.castView(view, R.id.tv_house_id, "field 'mTvHostId'");
    view = (View) finder.findRequiredView(source, R.id.iv_arrow_down, "field 'mIvArrpow' and method 'onViewClicked'");
    target.mIvArrpow = (ImageView) finder.castView(view, R.id.iv_arrow_down, "field 'mIvArrpow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back views only get listeners and are stored in no field, so unbind has nothing to clear
    // for them.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mVp = null;
    target.mTab = null;
    target.mTvHouseName = null;
    target.mTvHostId = null;
    target.mIvArrpow = null;
  }
}
