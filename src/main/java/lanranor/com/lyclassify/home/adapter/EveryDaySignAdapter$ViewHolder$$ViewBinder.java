/*
 * Copies the icon, content and state views from the task item layout into an
 * EveryDaySignAdapter.ViewHolder, and nulls them on unbind.
 */
package lanranor.com.lyclassify.home.adapter;

import android.view.View;

import butterknife.ButterKnife;

import lanranor.com.lyclassify.R;

public class EveryDaySignAdapter$ViewHolder$$ViewBinder<T extends EveryDaySignAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails, naming the field, if any of the three ids is missing from the inflated
   * layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tv_success_state, "field 'mTvSuccessState'");
    target.mTvSuccessState = finder.castView(view, R.id.tv_success_state, "field 'mTvSuccessState'");
  }

  /**
   * Clearing these fields drops the holder's hold on its views.
   */
  @Override public void unbind(T target) {
    target.mIvIcon = null;
    target.mTvContent = null;
    target.mTvSuccessState = null;
  }
}
