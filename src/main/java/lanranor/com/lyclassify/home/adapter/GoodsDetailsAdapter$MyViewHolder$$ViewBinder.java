/*
 * ButterKnife view binder for the GoodsDetailsAdapter row holder. It looks up tv_name and tv_num
 * in the row view, casts them into the holder's two fields, and clears both fields again on
 * unbind.
 */
package lanranor.com.lyclassify.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import lanranor.com.lyclassify.R;

public class GoodsDetailsAdapter$MyViewHolder$$ViewBinder<T extends GoodsDetailsAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the field in its message, if the layout lacks the id.
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
        target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
    }

    @Override
    public void unbind(T target) {
        target.mTvName = null;
        target.mTvNum = null;
    }
}
