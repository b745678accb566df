/*
 * Connects ReclaimInfoActivity's annotated fields and click handler to the views of its inflated
 * layout through ButterKnife. bind looks up each view by resource id and casts it into the
 * matching field. It also attaches debounced click listeners, and every one of them forwards to
 * onViewClicked. unbind later clears the same field references. bind must run after the layout is
 * set, since every lookup is required.
 */
package lanranor.com.lyclassify.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

/**
 * T is bounded by ReclaimInfoActivity so the binder can write the activity's package-private
 * fields directly.
 */
public class ReclaimInfoActivity$$ViewBinder<T extends ReclaimInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method so that error points at the right binding.
    view = finder.findRequiredView(source, R.id.cancel_tv, "field 'cancel' and method 'onViewClicked'");
    target.cancel = finder.castView(view, R.id.cancel_tv, "field 'cancel'");
    // The debouncing listener ignores clicks that arrive before the previous click's handling has
    // finished, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dd_tv, "field 'dd'");
    target.dd = finder.castView(view, R.id.dd_tv, "field 'dd'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'time'");
    target.time = finder.castView(view, R.id.time_tv, "field 'time'");
    view = finder.findRequiredView(source, R.id.ptm_tv, "field 'ptm'");
    target.ptm = finder.castView(view, R.id.ptm_tv, "field 'ptm'");
    view = finder.findRequiredView(source, R.id.person__tv, "field 'person'");
    target.person = finder.castView(view, R.id.person__tv, "field 'person'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone_tv, "field 'phone'");
    view = finder.findRequiredView(source, R.id.adress_tv, "field 'adress'");
    target.adress = finder.castView(view, R.id.adress_tv, "field 'adress'");
    view = finder.findRequiredView(source, R.id.type_tv, "field 'type'");
    target.type = finder.castView(view, R.id.type_tv, "field 'type'");
    view = finder.findRequiredView(source, R.id.ll_statu_one, "field 'llOne'");
    // castView casts to the field's declared type, here LinearLayout; if the layout holds a
    // different view type, the error raised names llOne.
    target.llOne = finder.castView(view, R.id.ll_statu_one, "field 'llOne'");
    view = finder.findRequiredView(source, R.id.sd_tv, "field 'sd'");
    target.sd = finder.castView(view, R.id.sd_tv, "field 'sd'");
    view = finder.findRequiredView(source, R.id.zs_tv, "field 'zs'");
    target.zs = finder.castView(view, R.id.zs_tv, "field 'zs'");
    view = finder.findRequiredView(source, R.id.ll_statu_tow, "field 'llTow'");
    target.llTow = finder.castView(view, R.id.ll_statu_tow, "field 'llTow'");
    view = finder.findRequiredView(source, R.id.list_rv, "field 'list_rv'");
    target.list_rv = finder.castView(view, R.id.list_rv, "field 'list_rv'");
    view = finder.findRequiredView(source, R.id.all_tv, "field 'all'");
    target.all = finder.castView(view, R.id.all_tv, "field 'all'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'mIvStatus'");
    target.mIvStatus = finder.castView(view, R.id.iv_status, "field 'mIvStatus'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvData'");
    target.mTvData = finder.castView(view, R.id.tv_date, "field 'mTvData'");
    // toolbar_back and back_tv have no fields and are looked up only to attach listeners; both
    // reach onViewClicked, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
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
  }

  @Override
  public void unbind(T target) {
    // Clears the 17 fields set in bind so the activity no longer points at the views; the click
    // listeners stay on the views as set.
    target.cancel = null;
    target.dd = null;
    target.time = null;
    target.ptm = null;
    target.person = null;
    target.phone = null;
    target.adress = null;
    target.type = null;
    target.llOne = null;
    target.sd = null;
    target.zs = null;
    target.llTow = null;
    target.list_rv = null;
    target.all = null;
    target.mIvStatus = null;
    target.mTvStatus = null;
    target.mTvData = null;
  }
}
