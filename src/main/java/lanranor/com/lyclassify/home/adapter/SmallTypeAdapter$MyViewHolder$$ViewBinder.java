/*
 * Binds the holder's name, score and add-icon fields to views in a row by id, casting each to its
 * field type, and unbind nulls those three fields again; a missing or mistyped view makes the
 * finder fail with the quoted field description.
 */
package lanranor.com.lyclassify.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import lanranor.com.lyclassify.R;

public class SmallTypeAdapter$MyViewHolder$$ViewBinder<T extends SmallTypeAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'mTvScore'");
    target.mTvScore = finder.castView(view, R.id.tv_score, "field 'mTvScore'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'mIvAdd'");
    target.mIvAdd = finder.castView(view, R.id.iv_add, "field 'mIvAdd'");
  }

  @Override
  public void unbind(T target) {
    target.mTvName = null;
    target.mTvScore = null;
    target.mIvAdd = null;
  }
}
