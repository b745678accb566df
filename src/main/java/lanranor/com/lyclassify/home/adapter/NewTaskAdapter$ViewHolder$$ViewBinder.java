/*
 * Binds NewTaskAdapter.ViewHolder's three view fields by id for ButterKnife. bind looks each
 * required view up in the source and casts it into mIvIcon, mTvContent and mTvSuccessState. unbind
 * sets the same three fields back to null. The quoted field names are what findRequiredView
 * reports when a view is missing.
 */
package lanranor.com.lyclassify.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import lanranor.com.lyclassify.R;

public class NewTaskAdapter$ViewHolder$$ViewBinder<T extends NewTaskAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tv_success_state, "field 'mTvSuccessState'");
    target.mTvSuccessState = finder.castView(view, R.id.tv_success_state, "field 'mTvSuccessState'");
  }

  @Override
  public void unbind(T target) {
    target.mIvIcon = null;
    target.mTvContent = null;
    target.mTvSuccessState = null;
  }
}
