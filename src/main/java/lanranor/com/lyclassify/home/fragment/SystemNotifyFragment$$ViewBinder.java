/*
 * Binds the four views of the notification-list layout onto the fragment's fields, then clears
 * them again. bind looks up each view by id in source and casts it to the type of the field it
 * fills. unbind nulls the same four fields, releasing the view references once the views are gone.
 */
package lanranor.com.lyclassify.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import lanranor.com.lyclassify.R;

public class SystemNotifyFragment$$ViewBinder<T extends SystemNotifyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids fails here; the string names
    // the field in that failure's message.
    view = finder.findRequiredView(source, R.id.system_notify_rcy, "field 'systemNotifyRcy'");
    target.systemNotifyRcy = finder.castView(view, R.id.system_notify_rcy, "field 'systemNotifyRcy'");
    view = finder.findRequiredView(source, R.id.no_dataOrNetIv, "field 'noDataOrNetIv'");
    target.noDataOrNetIv = finder.castView(view, R.id.no_dataOrNetIv, "field 'noDataOrNetIv'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
  }

  @Override public void unbind(T target) {
    target.systemNotifyRcy = null;
    target.noDataOrNetIv = null;
    target.noData = null;
    target.tvInfo = null;
  }
}
