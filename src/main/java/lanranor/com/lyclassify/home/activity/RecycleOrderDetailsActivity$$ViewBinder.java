/*
 * Connects the order-details screen's layout views to the activity's fields and sends its clicks
 * to the activity. bind looks up each view by id in source, casts it to the field's type and
 * stores it on target. Five views (tv_right, tv_spread, iv_back, back_tv, iv_service_phone) each
 * get a listener that calls target.onViewClicked, which then switches on the view id. unbind sets
 * all 21 fields back to null but leaves the listeners on the views. bind must run before the
 * activity reads any field.
 */
package lanranor.com.lyclassify.home.activity;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.view.MaxHeightView;

/**
 * Binds the fields and click handlers declared by RecycleOrderDetailsActivity or any subclass of
 * it.
 */
public class RecycleOrderDetailsActivity$$ViewBinder<T extends RecycleOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is either stored on target or given
    // its listener before the next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'mTvTitle'");
    // tv_right is both a field and a click target, so its description names both, and the listener
    // is attached to the same view that was just cast.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = finder.<TextView>castView(view, R.id.tv_right, "field 'mTvRight'");
    // ButterKnife's debouncing listener ignores a click that arrives before the main thread
    // re-enables clicks after the previous one, so one quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'mTvOrderNo'");
    target.mTvOrderNo = finder.<TextView>castView(view, R.id.tv_order_no, "field 'mTvOrderNo'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.<TextView>castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.<TextView>castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.<TextView>castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.<TextView>castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
    target.mTvLocation = finder.<TextView>castView(view, R.id.tv_location, "field 'mTvLocation'");
    view = finder.findRequiredView(source, R.id.tv_num_desc, "field 'mTvNumDesc'");
    target.mTvNumDesc = finder.<TextView>castView(view, R.id.tv_num_desc, "field 'mTvNumDesc'");
    // tv_spread is handled like tv_right: stored as mTvSpread and routed to onViewClicked, where
    // it toggles the expandable section.
    view = finder.findRequiredView(source, R.id.tv_spread, "field 'mTvSpread' and method 'onViewClicked'");
    target.mTvSpread = finder.<TextView>castView(view, R.id.tv_spread, "field 'mTvSpread'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mark, "field 'mTvMark'");
    target.mTvMark = finder.<TextView>castView(view, R.id.tv_mark, "field 'mTvMark'");
    view = finder.findRequiredView(source, R.id.tv_service_desc, "field 'mTvServiceDesc'");
    target.mTvServiceDesc = finder.<TextView>castView(view, R.id.tv_service_desc, "field 'mTvServiceDesc'");
    view = finder.findRequiredView(source, R.id.iv_key, "field 'mIvKey'");
    target.mIvKey = finder.<ImageView>castView(view, R.id.iv_key, "field 'mIvKey'");
    view = finder.findRequiredView(source, R.id.tv_service_name, "field 'mTvServiceName'");
    target.mTvServiceName = finder.<TextView>castView(view, R.id.tv_service_name, "field 'mTvServiceName'");
    view = finder.findRequiredView(source, R.id.tv_service_time, "field 'mTvServiceTime'");
    target.mTvServiceTime = finder.<TextView>castView(view, R.id.tv_service_time, "field 'mTvServiceTime'");
    view = finder.findRequiredView(source, R.id.rl_service_info, "field 'mRlServiceInfo'");
    target.mRlServiceInfo = finder.<RelativeLayout>castView(view, R.id.rl_service_info, "field 'mRlServiceInfo'");
    view = finder.findRequiredView(source, R.id.rv_goods, "field 'mRvGoods'");
    target.mRvGoods = finder.<RecyclerView>castView(view, R.id.rv_goods, "field 'mRvGoods'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'mLlRoot'");
    target.mLlRoot = finder.<LinearLayout>castView(view, R.id.ll_root, "field 'mLlRoot'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRvList'");
    target.mRvList = finder.<RecyclerView>castView(view, R.id.rv_list, "field 'mRvList'");
    // The layout id mhv_view and the field name mMhv differ, so both must be changed together if
    // either is renamed.
    view = finder.findRequiredView(source, R.id.mhv_view, "field 'mMhv'");
    target.mMhv = finder.<MaxHeightView>castView(view, R.id.mhv_view, "field 'mMhv'");
    view = finder.findRequiredView(source, R.id.cv_goods_info, "field 'mCvGoodsInfo'");
    target.mCvGoodsInfo = finder.<CardView>castView(view, R.id.cv_goods_info, "field 'mCvGoodsInfo'");
    // iv_back, back_tv and iv_service_phone have no field, only a listener, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_service_phone, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears only the view fields, in the same set bind filled; after this, any code that still
   * reads these fields on target would get null.
   */
  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTvOrderNo = null;
    target.mTvStatus = null;
    target.mTvTime = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvLocation = null;
    target.mTvNumDesc = null;
    target.mTvSpread = null;
    target.mTvMark = null;
    target.mTvServiceDesc = null;
    target.mIvKey = null;
    target.mTvServiceName = null;
    target.mTvServiceTime = null;
    target.mRlServiceInfo = null;
    target.mRvGoods = null;
    target.mLlRoot = null;
    target.mRvList = null;
    target.mMhv = null;
    target.mCvGoodsInfo = null;
  }
}
