/*
 * Fills the three text fields of a RecycleDetailsAdapter.MyViewHolder from its item view when
 * ButterKnife.bind runs, and sets them back to null in unbind.
 */
package lanranor.com.lyclassify.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import lanranor.com.lyclassify.R;

public class RecycleDetailsAdapter$MyViewHolder$$ViewBinder<T extends RecycleDetailsAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout, naming the field in its
    // message; castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'mTvWeight'");
    target.mTvWeight = finder.castView(view, R.id.tv_weight, "field 'mTvWeight'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'mTvScore'");
    target.mTvScore = finder.castView(view, R.id.tv_score, "field 'mTvScore'");
  }

  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mTvWeight = null;
    target.mTvScore = null;
  }
}
