/*
 * Wires the views of the service-map screen into the fields of a CircumServiceActivity and routes
 * the taps on five of those views to its onViewClicked method. bind looks up each required view by
 * id in the source, casts it and stores it in the target's field, and wraps each click in a
 * debouncing listener. unbind nulls the same fields, so the activity must not touch them after
 * unbinding.
 */
package lanranor.com.lyclassify.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.TextureMapView;

import lanranor.com.lyclassify.R;

public class CircumServiceActivity$$ViewBinder<T extends CircumServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The last argument describes the field and method being bound, and is used in the error
    // message when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = finder.<ImageView>castView(view, R.id.toolbar_back, "field 'mIvBack'");
    // Every clickable view gets its own debouncing listener, but all of them call the one
    // onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mTvTitle'");
    target.mTvTitle = finder.<TextView>castView(view, R.id.toolbar_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.mapView, "field 'mMapView'");
    target.mMapView = finder.<TextureMapView>castView(view, R.id.mapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.tv_put_point, "field 'mTvPutPoint' and method 'onViewClicked'");
    target.mTvPutPoint = finder.<TextView>castView(view, R.id.tv_put_point, "field 'mTvPutPoint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_merchant, "field 'mTvMerchant' and method 'onViewClicked'");
    target.mTvMerchant = finder.<TextView>castView(view, R.id.tv_merchant, "field 'mTvMerchant'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_provider, "field 'mTvProvider' and method 'onViewClicked'");
    target.mTvProvider = finder.<TextView>castView(view, R.id.tv_provider, "field 'mTvProvider'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The locate button is bound only for its click and has no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.iv_locate, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the six fields are cleared; the click listeners stay attached to the views themselves.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mMapView = null;
    target.mTvPutPoint = null;
    target.mTvMerchant = null;
    target.mTvProvider = null;
  }
}
