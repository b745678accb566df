/*
 * Connects the activity's view fields and click handling to its inflated layout. bind looks up
 * each of eight views by resource id, casts it to the field's widget type and stores it on the
 * target. Three of them, the scan area, the recyclable label and the back icon, also get a
 * listener that forwards to the target's onViewClicked. unbind runs after bind and clears the same
 * eight fields, so the activity holds no view references once released.
 */
package lanranor.com.lyclassify.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class QueryHandClassifyResultActivity$$ViewBinder<T extends QueryHandClassifyResultActivity>
implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView throws if the id is absent from source, and the quoted description goes
    // into that error message, so every one of these views must exist in the layout.
    Object view = finder.findRequiredView(source, R.id.iv_explain_main, "field 'mIvExplainMain'");
    target.mIvExplainMain = ((ImageView)finder.castView((View)view, R.id.iv_explain_main, "field 'mIvExplainMain'"));
    view = finder.findRequiredView(source, R.id.tv_explain_title, "field 'mTvExplainTitle'");
    target.mTvExplainTitle = ((TextView)finder.castView((View)view, R.id.tv_explain_title, "field 'mTvExplainTitle'"));
    view = finder.findRequiredView(source, R.id.tv_explain_guide, "field 'mTvExplainGuide'");
    target.mTvExplainGuide = ((TextView)finder.castView((View)view, R.id.tv_explain_guide, "field 'mTvExplainGuide'"));
    view = finder.findRequiredView(source, R.id.iv_explain_classify, "field 'mIvExplainClassify'");
    target.mIvExplainClassify = ((ImageView)finder.castView((View)view, R.id.iv_explain_classify, "field 'mIvExplainClassify'"));
    // Debounced listeners ignore a repeat click while an earlier one is still pending. All three
    // pass the clicked view through, so onViewClicked can switch on its id.
    view = finder.findRequiredView(source, R.id.ll_scan, "field 'mLlScan' and method 'onViewClicked'");
    target.mLlScan = ((LinearLayout)finder.castView((View)view, R.id.ll_scan, "field 'mLlScan'"));
    ((View)view).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_recyclable, "field 'mBtnRecyclable' and method 'onViewClicked'");
    target.mBtnRecyclable = ((TextView)finder.castView((View)view, R.id.tv_recyclable, "field 'mBtnRecyclable'"));
    ((View)view).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.imageView, "field 'mImageView'");
    target.mImageView = ((ImageView)finder.castView((View)view, R.id.imageView, "field 'mImageView'"));
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = ((ImageView)finder.castView((View)view, R.id.iv_back, "field 'mIvBack'"));
    ((View)view).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
  }
  
  @Override
  public void unbind(T target)
  {
    // Only the fields are cleared; the click listeners stay set on the views themselves.
    target.mIvExplainMain = null;
    target.mTvExplainTitle = null;
    target.mTvExplainGuide = null;
    target.mIvExplainClassify = null;
    target.mLlScan = null;
    target.mBtnRecyclable = null;
    target.mImageView = null;
    target.mIvBack = null;
  }
}
