/*
 * Fills the community name, host number and role text views of a group row holder from its item
 * view; findRequiredView fails if any id is absent. unbind nulls the same three fields so the
 * holder drops its references to the views.
 */
package lanranor.com.lyclassify.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import lanranor.com.lyclassify.R;

public class DialogSelectGroupAdapter$ViewHolder$$ViewBinder<T extends DialogSelectGroupAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_community_name, "field 'mTvCommunityName'");
    target.mTvCommunityName = finder.castView(view, R.id.tv_community_name, "field 'mTvCommunityName'");
    view = finder.findRequiredView(source, R.id.tv_host_no, "field 'mTvHostNo'");
    target.mTvHostNo = finder.castView(view, R.id.tv_host_no, "field 'mTvHostNo'");
    view = finder.findRequiredView(source, R.id.tv_role, "field 'mTvRole'");
    target.mTvRole = finder.castView(view, R.id.tv_role, "field 'mTvRole'");
  }

  @Override
  public void unbind(T target) {
    target.mTvCommunityName = null;
    target.mTvHostNo = null;
    target.mTvRole = null;
  }
}
