/*
 * Fills the splash screen's two annotated view fields from its layout and clears them later. bind
 * must run before either field is read, and unbind sets both back to null.
 */
package lanranor.com.lyclassify.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import lanranor.com.lyclassify.R;

public class SplashActivity$$ViewBinder<T extends lanranor.com.lyclassify.app.SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is missing, and the
    // description string names the field in that error.
    view = finder.findRequiredView(source, R.id.splash_iv, "field 'splashIv'");
    target.splashIv = finder.castView(view, R.id.splash_iv, "field 'splashIv'");
    view = finder.findRequiredView(source, R.id.splash_rl, "field 'splashRl'");
    target.splashRl = finder.castView(view, R.id.splash_rl, "field 'splashRl'");
  }

  @Override
  public void unbind(T target) {
    target.splashIv = null;
    target.splashRl = null;
  }
}
