/*
 * Looks up the title TextView and the nested RecyclerView of a MyViewHolder by id and assigns them
 * to its fields, and unbind drops both references.
 */
package lanranor.com.lyclassify.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import lanranor.com.lyclassify.R;

public class BigTypeAdapter$MyViewHolder$$ViewBinder<T extends BigTypeAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the id is absent from the item
    // layout, so both ids must exist there.
    view = finder.findRequiredView(source, R.id.tv_big_type_name, "field 'mTvBigTypeName'");
    target.mTvBigTypeName = finder.castView(view, R.id.tv_big_type_name, "field 'mTvBigTypeName'");
    view = finder.findRequiredView(source, R.id.rv_small_list, "field 'mRvSmallList'");
    target.mRvSmallList = finder.castView(view, R.id.rv_small_list, "field 'mRvSmallList'");
  }

  @Override
  public void unbind(T target) {
    target.mTvBigTypeName = null;
    target.mRvSmallList = null;
  }
}
