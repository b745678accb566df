/*
 * Fills the four text fields of a result row holder from its item view and clears them again. bind
 * looks up each id with findRequiredView, which fails when the view is absent from the layout, and
 * castView assigns the view to the matching field. unbind nulls the same four fields so the holder
 * no longer refers to the views.
 */
package lanranor.com.lyclassify.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import lanranor.com.lyclassify.R;

public class ClassifyResultAdapter$MyViewHolder$$ViewBinder<T extends ClassifyResultAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_classify_content, "field 'tvClassifyContent'");
    target.tvClassifyContent = finder.castView(view, R.id.tv_classify_content, "field 'tvClassifyContent'");
    view = finder.findRequiredView(source, R.id.tv_classify_content2, "field 'tvClassifyContent2'");
    target.tvClassifyContent2 = finder.castView(view, R.id.tv_classify_content2, "field 'tvClassifyContent2'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvClassifyContent = null;
    target.tvClassifyContent2 = null;
    target.tvType = null;
  }
}
