/*
 * Connects the views of the merchant cashier screen to the fields of MerchantManageActivity and
 * sends clicks on the back button, the scan row and the query row to its onViewClicked. bind looks
 * up each view by id in source through the Finder, which fails with the quoted description if the
 * layout lacks that id, and then castView converts it to the field's type. unbind clears the same
 * fields so the activity stops holding the views. bind needs the layout already set, which
 * onCreate does before ButterKnife.bind.
 */
package lanranor.com.lyclassify.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class MerchantManageActivity$$ViewBinder<T extends MerchantManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_translucent, "field 'mainTranslucent'");
    target.mainTranslucent = view;
    // The back view is looked up once and used twice, as the toolbarBack field and as a click
    // source, so its description names both uses for the error message.
    view = finder.findRequiredView(source, R.id.back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = finder.castView(view, R.id.back, "field 'toolbarBack'");
    // DebouncingOnClickListener filters repeated clicks that arrive close together, so one tap
    // leads to one onViewClicked call; the clicked view is passed on so the activity can branch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.tv_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.merchant_branchName, "field 'merchantBranchName'");
    target.merchantBranchName = finder.castView(view, R.id.merchant_branchName, "field 'merchantBranchName'");
    view = finder.findRequiredView(source, R.id.merchant_bshopName, "field 'merchantBshopName'");
    target.merchantBshopName = finder.castView(view, R.id.merchant_bshopName, "field 'merchantBshopName'");
    view = finder.findRequiredView(source, R.id.merchant_mobilephone, "field 'merchantMobilephone'");
    target.merchantMobilephone = finder.castView(view, R.id.merchant_mobilephone, "field 'merchantMobilephone'");
    view = finder.findRequiredView(source, R.id.merchant_userid, "field 'merchantUserid'");
    target.merchantUserid = finder.castView(view, R.id.merchant_userid, "field 'merchantUserid'");
    view = finder.findRequiredView(source, R.id.merchant_scan, "field 'merchantScan'");
    target.merchantScan = finder.castView(view, R.id.merchant_scan, "field 'merchantScan'");
    view = finder.findRequiredView(source, R.id.merchant_query, "field 'merchantQuery'");
    target.merchantQuery = finder.castView(view, R.id.merchant_query, "field 'merchantQuery'");
    // ll_scan and ll_query have no field, only a listener, so the view is fetched just to attach
    // it and the description mentions the method alone.
    view = finder.findRequiredView(source, R.id.ll_scan, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_query, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the nine fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.mainTranslucent = null;
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.merchantBranchName = null;
    target.merchantBshopName = null;
    target.merchantMobilephone = null;
    target.merchantUserid = null;
    target.merchantScan = null;
    target.merchantQuery = null;
  }
}
