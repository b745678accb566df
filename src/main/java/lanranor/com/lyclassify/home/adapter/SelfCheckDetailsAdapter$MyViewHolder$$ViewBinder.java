/*
 * Binds the view holder's seven view fields to views inside an inflated row and releases them
 * again. bind looks up each id in the source row with findRequiredView, then castView converts the
 * found view to the field's type before assigning it to the target holder. The quoted field
 * description is what the finder reports when a required view is absent or of the wrong type.
 * unbind sets every field that bind filled back to null, so the holder must not touch its views
 * after that call.
 */
package lanranor.com.lyclassify.home.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.view.StarView;

public class SelfCheckDetailsAdapter$MyViewHolder$$ViewBinder<T extends SelfCheckDetailsAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.ll_photo_container, "field 'mLlPhotoContainer'");
    target.mLlPhotoContainer = finder.castView(view, R.id.ll_photo_container, "field 'mLlPhotoContainer'");
    view = finder.findRequiredView(source, R.id.star_view, "field 'mStarView'");
    target.mStarView = finder.castView(view, R.id.star_view, "field 'mStarView'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
    target.mTvDesc = finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'mTvIntegral'");
    target.mTvIntegral = finder.castView(view, R.id.tv_integral, "field 'mTvIntegral'");
  }

  @Override
  public void unbind(T target) {
    target.mTvName = null;
    target.mTvStatus = null;
    target.mTvDate = null;
    target.mLlPhotoContainer = null;
    target.mStarView = null;
    target.mTvDesc = null;
    target.mTvIntegral = null;
  }
}
