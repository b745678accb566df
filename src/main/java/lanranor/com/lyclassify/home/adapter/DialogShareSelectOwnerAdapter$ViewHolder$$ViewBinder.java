/*
 * Copies three views from an item layout into a DialogShareSelectOwnerAdapter.ViewHolder and
 * clears them again: bind looks each one up by id and casts it into the holder's field, and unbind
 * sets the same three fields back to null.
 */
package lanranor.com.lyclassify.home.adapter;

import android.view.View;

import butterknife.ButterKnife;

import lanranor.com.lyclassify.R;

public class DialogShareSelectOwnerAdapter$ViewHolder$$ViewBinder<T extends DialogShareSelectOwnerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails with the quoted field name when the id is absent from the layout, so
   * the layout must contain all three ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_select, "field 'mIvSelect'");
    target.mIvSelect = finder.castView(view, R.id.iv_select, "field 'mIvSelect'");
    view = finder.findRequiredView(source, R.id.tv_community_name, "field 'mTvCommunityName'");
    target.mTvCommunityName = finder.castView(view, R.id.tv_community_name, "field 'mTvCommunityName'");
    view = finder.findRequiredView(source, R.id.tv_host_no, "field 'mTvHostNo'");
    target.mTvHostNo = finder.castView(view, R.id.tv_host_no, "field 'mTvHostNo'");
  }

  /**
   * Nulling the fields drops the holder's references to the views.
   */
  @Override public void unbind(T target) {
    target.mIvSelect = null;
    target.mTvCommunityName = null;
    target.mTvHostNo = null;
  }
}
