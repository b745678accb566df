/*
 * Binds the views of MainActivity's layout into its annotated fields and releases them again. bind
 * looks up each required view by id in the source through the finder, casts it and stores it on
 * the target; unbind clears the same five fields.
 */
package lanranor.com.lyclassify.app;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import lanranor.com.lyclassify.R;

public class MainActivity$$ViewBinder<T extends lanranor.com.lyclassify.app.MainActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // The quoted field name is what the finder reports if the id is missing from the source or the
    // view has the wrong type, so binding fails at this point rather than later with a null field.
    View view = (View)finder.findRequiredView(source, R.id.frame_main, "field 'frameMain'");
    target.frameMain = ((FrameLayout)finder.castView(view, R.id.frame_main, "field 'frameMain'"));
    view = (View)finder.findRequiredView(source, R.id.rg_main, "field 'rgMain'");
    target.rgMain = ((RadioGroup)finder.castView(view, R.id.rg_main, "field 'rgMain'"));
    view = (View)finder.findRequiredView(source, R.id.main_scan, "field 'rbScan'");
    target.rbScan = ((ImageView)finder.castView(view, R.id.main_scan, "field 'rbScan'"));
    view = (View)finder.findRequiredView(source, R.id.rb_mine, "field 'rbMine'");
    target.rbMine = ((RadioButton)finder.castView(view, R.id.rb_mine, "field 'rbMine'"));
    target.mainTranslucent = ((View)finder.findRequiredView(source, R.id.main_translucent, "field 'mainTranslucent'"));
  }

  @Override
  public void unbind(T target)
  {
    // Clearing every bound field drops the target's references to its views once they are no
    // longer used.
    target.frameMain = null;
    target.rgMain = null;
    target.rbScan = null;
    target.rbMine = null;
    target.mainTranslucent = null;
  }
}
