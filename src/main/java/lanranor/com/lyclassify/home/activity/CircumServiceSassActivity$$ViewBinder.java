/*
 * Binds the activity's layout views into its fields and wires up click handling. Each view is
 * looked up by id as a required view, cast to the field's type and stored. The tabs, back button,
 * mode toggle and locate button all forward their clicks to the one onViewClicked handler. unbind
 * clears the same fields again.
 */
package lanranor.com.lyclassify.home.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

/**
 * Generic over T, so the same binder also serves subclasses of the activity;
 * ButterKnife.bind(this) in the activity's onCreate reaches bind through it.
 */
public class CircumServiceSassActivity$$ViewBinder<T extends CircumServiceSassActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For ButterKnife.bind(activity), source is the activity itself. findRequiredView fails with the
   * quoted field description when an id is missing from the inflated layout, so every id listed
   * here must exist in that layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener below is attached to the view found
    // just before it.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = finder.castView(view, R.id.toolbar_back, "field 'mIvBack'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks, on any debounced view, until
    // the main thread has handled the current one. A quick double tap therefore runs onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound without a listener are only stored here; the activity drives their text and
    // visibility.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.toolbar_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.mapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.mapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.tv_put_point, "field 'mTvPutPoint' and method 'onViewClicked'");
    target.mTvPutPoint = finder.castView(view, R.id.tv_put_point, "field 'mTvPutPoint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_put_bg, "field 'mTvPutBg'");
    target.mTvPutBg = finder.castView(view, R.id.tv_put_bg, "field 'mTvPutBg'");
    view = finder.findRequiredView(source, R.id.tv_merchant, "field 'mTvMerchant' and method 'onViewClicked'");
    target.mTvMerchant = finder.castView(view, R.id.tv_merchant, "field 'mTvMerchant'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_merchant_bg, "field 'mTvMerchantBg'");
    target.mTvMerchantBg = finder.castView(view, R.id.tv_merchant_bg, "field 'mTvMerchantBg'");
    view = finder.findRequiredView(source, R.id.tv_house, "field 'mTvHouse' and method 'onViewClicked'");
    target.mTvHouse = finder.castView(view, R.id.tv_house, "field 'mTvHouse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_house_bg, "field 'mTvHouseBg'");
    target.mTvHouseBg = finder.castView(view, R.id.tv_house_bg, "field 'mTvHouseBg'");
    view = finder.findRequiredView(source, R.id.tv_education_room, "field 'mTvEducationRoom' and method 'onViewClicked'");
    target.mTvEducationRoom = finder.castView(view, R.id.tv_education_room, "field 'mTvEducationRoom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_education_room_bg, "field 'mTvEducationRoomBg'");
    target.mTvEducationRoomBg = finder.castView(view, R.id.tv_education_room_bg, "field 'mTvEducationRoomBg'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    // map_view is the container and mMapView the map inside it; the activity switches between map
    // and list mode by toggling map_view's visibility.
    view = finder.findRequiredView(source, R.id.map_view, "field 'map_view'");
    target.map_view = finder.castView(view, R.id.map_view, "field 'map_view'");
    view = finder.findRequiredView(source, R.id.change_view, "field 'change_view' and method 'onViewClicked'");
    target.change_view = finder.castView(view, R.id.change_view, "field 'change_view'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detial_view, "field 'mDetialView'");
    target.mDetialView = finder.castView(view, R.id.detial_view, "field 'mDetialView'");
    view = finder.findRequiredView(source, R.id.icon_layout, "field 'mIconLayout'");
    target.mIconLayout = finder.castView(view, R.id.icon_layout, "field 'mIconLayout'");
    view = finder.findRequiredView(source, R.id.ll_put_point, "field 'mLlPutPoint'");
    target.mLlPutPoint = finder.castView(view, R.id.ll_put_point, "field 'mLlPutPoint'");
    view = finder.findRequiredView(source, R.id.ll_merchant, "field 'mLlMerchant'");
    target.mLlMerchant = finder.castView(view, R.id.ll_merchant, "field 'mLlMerchant'");
    view = finder.findRequiredView(source, R.id.ll_house, "field 'mLlHouse'");
    target.mLlHouse = finder.castView(view, R.id.ll_house, "field 'mLlHouse'");
    view = finder.findRequiredView(source, R.id.ll_education_room, "field 'mLlEducationRoom'");
    target.mLlEducationRoom = finder.castView(view, R.id.ll_education_room, "field 'mLlEducationRoom'");
    view = finder.findRequiredView(source, R.id.no_info_layout_text, "field 'no_info_layout_text'");
    target.no_info_layout_text = finder.castView(view, R.id.no_info_layout_text, "field 'no_info_layout_text'");
    // iv_locate gets a click listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_locate, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are nulled. The click listeners set in bind stay on their views and still
   * reference target.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mMapView = null;
    target.mTvPutPoint = null;
    target.mTvPutBg = null;
    target.mTvMerchant = null;
    target.mTvMerchantBg = null;
    target.mTvHouse = null;
    target.mTvHouseBg = null;
    target.mTvEducationRoom = null;
    target.mTvEducationRoomBg = null;
    target.mListView = null;
    target.map_view = null;
    target.change_view = null;
    target.mDetialView = null;
    target.mIconLayout = null;
    target.mLlPutPoint = null;
    target.mLlMerchant = null;
    target.mLlHouse = null;
    target.mLlEducationRoom = null;
    target.no_info_layout_text = null;
  }
}
