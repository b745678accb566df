/*
 * Connects ClassifyHelperActivity's fields to the views in its layout and sends clicks on six of
 * those views to one handler. bind looks up each id in source with findRequiredView, which throws
 * with the given description if the view is missing. It then casts the view to the field's type
 * and stores it. unbind clears the same eight fields, so the target's fields hold views only
 * between the two calls.
 */
package lanranor.com.lyclassify.home.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class ClassifyHelperActivity$$ViewBinder<T extends ClassifyHelperActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each clickable view gets its own DebouncingOnClickListener, which ignores further clicks until
   * the current one has been handled. Every listener calls the same onViewClicked, which tells the
   * views apart by id. The local view is reused for each lookup, so each listener is attached
   * before view is reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_search, "field 'mRlSearch' and method 'onViewClicked'");
    target.mRlSearch = finder.castView(view, R.id.rl_search, "field 'mRlSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_kitchen_garbage, "field 'mIvKitchenGarbage' and method 'onViewClicked'");
    target.mIvKitchenGarbage = finder.castView(view, R.id.iv_kitchen_garbage, "field 'mIvKitchenGarbage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_recyclable, "field 'mIvRecyclable' and method 'onViewClicked'");
    target.mIvRecyclable = finder.castView(view, R.id.iv_recyclable, "field 'mIvRecyclable'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_other, "field 'mIvOther' and method 'onViewClicked'");
    target.mIvOther = finder.castView(view, R.id.iv_other, "field 'mIvOther'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_hazardous_waste, "field 'mIvHazardousWaste' and method 'onViewClicked'");
    target.mIvHazardousWaste = finder.castView(view, R.id.iv_hazardous_waste, "field 'mIvHazardousWaste'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // textView2 and banner are only stored; no listener is attached to them.
    view = finder.findRequiredView(source, R.id.textView2, "field 'mTextView2'");
    target.mTextView2 = finder.castView(view, R.id.textView2, "field 'mTextView2'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mRlSearch = null;
    target.mIvKitchenGarbage = null;
    target.mIvRecyclable = null;
    target.mIvOther = null;
    target.mIvHazardousWaste = null;
    target.mIvBack = null;
    target.mTextView2 = null;
    target.banner = null;
  }
}
