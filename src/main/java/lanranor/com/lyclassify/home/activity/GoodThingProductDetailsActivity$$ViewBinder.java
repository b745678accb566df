/*
 * Wires the product-details screen's ten views into GoodThingProductDetailsActivity. bind finds
 * each view by id in the source, casts it to its field's type and assigns it. It gives both the
 * back icon and the buy button a debounced click listener that calls the same onViewClicked, which
 * tells them apart by view id. unbind nulls every field that bind set.
 */
package lanranor.com.lyclassify.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.home.view.FlowLayout;

public class GoodThingProductDetailsActivity$$ViewBinder<T extends GoodThingProductDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing, so each of these
    // ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_time_address, "field 'mTvTimeAddress'");
    target.mTvTimeAddress = finder.castView(view, R.id.tv_time_address, "field 'mTvTimeAddress'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.flowLayout, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, R.id.flowLayout, "field 'mFlowLayout'");
    view = finder.findRequiredView(source, R.id.tv_discount_price, "field 'mTvDiscountPrice'");
    target.mTvDiscountPrice = finder.castView(view, R.id.tv_discount_price, "field 'mTvDiscountPrice'");
    view = finder.findRequiredView(source, R.id.tv_original_price, "field 'mTvOriginalPrice'");
    target.mTvOriginalPrice = finder.castView(view, R.id.tv_original_price, "field 'mTvOriginalPrice'");
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'mBtnBuy' and method 'onViewClicked'");
    target.mBtnBuy = finder.castView(view, R.id.btn_buy, "field 'mBtnBuy'");
    // The view variable now holds the buy button, so this listener is attached to it and not to
    // the back icon.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The banner is bound last and gets no click handler; showDetail supplies its images later.
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvTimeAddress = null;
    target.mTvContent = null;
    target.mFlowLayout = null;
    target.mTvDiscountPrice = null;
    target.mTvOriginalPrice = null;
    target.mBtnBuy = null;
    target.banner = null;
  }
}
