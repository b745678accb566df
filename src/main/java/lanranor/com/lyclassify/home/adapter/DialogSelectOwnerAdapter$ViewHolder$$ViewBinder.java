/*
 * Fills the select icon, community name and host number fields of an owner row holder from its
 * item view; findRequiredView fails if any id is absent. unbind nulls the same three fields so the
 * holder drops its references to the views.
 */
package lanranor.com.lyclassify.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import lanranor.com.lyclassify.R;

public class DialogSelectOwnerAdapter$ViewHolder$$ViewBinder<T extends DialogSelectOwnerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_select, "field 'mIvSelect'");
    target.mIvSelect = finder.castView(view, R.id.iv_select, "field 'mIvSelect'");
    view = finder.findRequiredView(source, R.id.tv_community_name, "field 'mTvCommunityName'");
    target.mTvCommunityName = finder.castView(view, R.id.tv_community_name, "field 'mTvCommunityName'");
    view = finder.findRequiredView(source, R.id.tv_host_no, "field 'mTvHostNo'");
    target.mTvHostNo = finder.castView(view, R.id.tv_host_no, "field 'mTvHostNo'");
  }

  @Override
  public void unbind(T target) {
    target.mIvSelect = null;
    target.mTvCommunityName = null;
    target.mTvHostNo = null;
  }
}
