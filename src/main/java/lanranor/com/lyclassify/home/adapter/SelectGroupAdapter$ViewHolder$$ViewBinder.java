/*
 * Fills the three @Bind text fields of SelectGroupAdapter.ViewHolder from the row view when
 * ButterKnife.bind runs, and sets them back to null on unbind.
 */
package lanranor.com.lyclassify.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import lanranor.com.lyclassify.R;

public class SelectGroupAdapter$ViewHolder$$ViewBinder<T extends lanranor.com.lyclassify.home.adapter.SelectGroupAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing from the
    // layout. castView then casts the found view to the field's TextView type.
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
