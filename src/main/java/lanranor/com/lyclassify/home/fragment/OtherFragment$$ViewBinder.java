/*
 * Binds OtherFragment's other_wasteQr field to the view with the same id, which must be present in
 * source, and clears that field again in unbind.
 */
package lanranor.com.lyclassify.home.fragment;

import android.view.View;

import butterknife.ButterKnife;

import lanranor.com.lyclassify.R;

public class OtherFragment$$ViewBinder<T extends OtherFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
        view = finder.findRequiredView(source, R.id.other_wasteQr, "field 'other_wasteQr'");
    target.other_wasteQr = finder.castView(view, R.id.other_wasteQr, "field 'other_wasteQr'");
  }

  @Override
  public void unbind(T target) {
    target.other_wasteQr = null;
  }
}
