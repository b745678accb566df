/*
 * Fills OrderListAdapter.MyViewHolder's seven TextView fields for ButterKnife. bind finds each
 * required view by id in the source and casts it into the matching field, in this order: time,
 * status, name, phone, location, item count and status description. unbind sets the same seven
 * fields back to null so the holder drops its view references. If a view id is missing,
 * findRequiredView fails and names the quoted field in its message.
 */
package lanranor.com.lyclassify.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import lanranor.com.lyclassify.R;

public class OrderListAdapter$MyViewHolder$$ViewBinder<T extends OrderListAdapter.MyViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each pair reuses the local view: look it up by id, then cast it to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
    target.mTvLocation = finder.castView(view, R.id.tv_location, "field 'mTvLocation'");
    view = finder.findRequiredView(source, R.id.tv_num_desc, "field 'mTvNumDesc'");
    target.mTvNumDesc = finder.castView(view, R.id.tv_num_desc, "field 'mTvNumDesc'");
    view = finder.findRequiredView(source, R.id.tv_status_desc, "field 'mTvStatusDesc'");
    target.mTvStatusDesc = finder.castView(view, R.id.tv_status_desc, "field 'mTvStatusDesc'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTime = null;
    target.mTvStatus = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvLocation = null;
    target.mTvNumDesc = null;
    target.mTvStatusDesc = null;
  }
}
