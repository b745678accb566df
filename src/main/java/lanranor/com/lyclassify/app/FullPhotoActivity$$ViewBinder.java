/*
 * Assigns the photo pager and page-counter text fields of a full-screen photo viewer from the
 * layout; each lookup fails if its id is missing. unbind clears both fields so the viewer no
 * longer references the views.
 */
package lanranor.com.lyclassify.app;

import android.view.View;

import butterknife.ButterKnife;

import lanranor.com.lyclassify.R;

public class FullPhotoActivity$$ViewBinder<T extends FullPhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_photo, "field 'mVpPhoto'");
    target.mVpPhoto = finder.castView(view, R.id.vp_photo, "field 'mVpPhoto'");
    view = finder.findRequiredView(source, R.id.tv_guide, "field 'mTvGuide'");
    target.mTvGuide = finder.castView(view, R.id.tv_guide, "field 'mTvGuide'");
  }

  @Override public void unbind(T target) {
    target.mVpPhoto = null;
    target.mTvGuide = null;
  }
}
