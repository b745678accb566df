/*
 * Connects ClassifyResultActivity's view fields to the views of its layout and routes four of them
 * to one click handler. bind looks up each required view by resource id in the source, casts it to
 * the field's declared type and assigns it. For the back button, query button, scan row and
 * recyclable label it also installs a debouncing click listener that forwards to the activity's
 * onViewClicked. unbind clears every field that bind set. bind must run before the activity
 * touches any of these fields, since they stay null until then.
 */
package lanranor.com.lyclassify.home.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import lanranor.com.lyclassify.R;

/**
 * The type bound limits binding to ClassifyResultActivity or a subclass, which lets the
 * package-private fields be written directly.
 */
public class ClassifyResultActivity$$ViewBinder<T extends ClassifyResultActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup, so each listener must be attached before the next
        // findRequiredView call overwrites it.
        View view;
        // findRequiredView throws if the id is missing from the source; the quoted description
        // names the field and method in that error message.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        // castView raises an error naming the field if the view found is not an ImageView, so the
        // layout and field types must agree.
        target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // produces a single onViewClicked call.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                // All four listeners call the same handler with the clicked view, and the activity
                // tells them apart by view id.
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'");
        target.mEtInput = (EditText) finder.castView(view, R.id.et_input, "field 'mEtInput'");
        // The query button is both a bound field and a click target, which is why its description
        // mentions both the field and the method.
        view = (View) finder.findRequiredView(source, R.id.btn_query, "field 'mBtnQuery' and method 'onViewClicked'");
        target.mBtnQuery = (Button) finder.castView(view, R.id.btn_query, "field 'mBtnQuery'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_search, "field 'mRlSearch'");
        target.mRlSearch = (RelativeLayout) finder.castView(view, R.id.rl_search, "field 'mRlSearch'");
        view = (View) finder.findRequiredView(source, R.id.rv_classify, "field 'mRvClassify'");
        target.mRvClassify = (RecyclerView) finder.castView(view, R.id.rv_classify, "field 'mRvClassify'");
        view = (View) finder.findRequiredView(source, R.id.iv_garbage_can, "field 'mIvGarbageCan'");
        target.mIvGarbageCan = (ImageView) finder.castView(view, R.id.iv_garbage_can, "field 'mIvGarbageCan'");
        view = (View) finder.findRequiredView(source, R.id.tv_no_result_top, "field 'mTvNoResultTop'");
        target.mTvNoResultTop = (TextView) finder.castView(view, R.id.tv_no_result_top, "field 'mTvNoResultTop'");
        view = (View) finder.findRequiredView(source, R.id.tv_explain, "field 'mTvExplain'");
        target.mTvExplain = (TextView) finder.castView(view, R.id.tv_explain, "field 'mTvExplain'");
        view = (View) finder.findRequiredView(source, R.id.iv_kitchen_garbage, "field 'mIvKitchenGarbage'");
        target.mIvKitchenGarbage = (ImageView) finder.castView(view, R.id.iv_kitchen_garbage, "field 'mIvKitchenGarbage'");
        view = (View) finder.findRequiredView(source, R.id.iv_recyclable, "field 'mIvRecyclable'");
        target.mIvRecyclable = (ImageView) finder.castView(view, R.id.iv_recyclable, "field 'mIvRecyclable'");
        view = (View) finder.findRequiredView(source, R.id.iv_other, "field 'mIvOther'");
        target.mIvOther = (ImageView) finder.castView(view, R.id.iv_other, "field 'mIvOther'");
        view = (View) finder.findRequiredView(source, R.id.iv_hazardous_waste, "field 'mIvHazardousWaste'");
        target.mIvHazardousWaste = (ImageView) finder.castView(view, R.id.iv_hazardous_waste, "field 'mIvHazardousWaste'");
        view = (View) finder.findRequiredView(source, R.id.cl_no_result_container, "field 'mClNoResultContainer'");
        target.mClNoResultContainer = (ConstraintLayout) finder.castView(view, R.id.cl_no_result_container, "field 'mClNoResultContainer'");
        view = (View) finder.findRequiredView(source, R.id.ll_scan, "field 'mLlScan' and method 'onViewClicked'");
        target.mLlScan = (LinearLayout) finder.castView(view, R.id.ll_scan, "field 'mLlScan'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_recyclable, "field 'mTvRecyclable' and method 'onViewClicked'");
        target.mTvRecyclable = (TextView) finder.castView(view, R.id.tv_recyclable, "field 'mTvRecyclable'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        // The lookup uses R.id.linearLayout, so renaming that id in the layout means changing this
        // line and the matching @Bind together.
        view = (View) finder.findRequiredView(source, R.id.linearLayout, "field 'mLinearLayout'");
        target.mLinearLayout = (LinearLayout) finder.castView(view, R.id.linearLayout, "field 'mLinearLayout'");
        view = (View) finder.findRequiredView(source, R.id.tv_classify, "field 'mTvClassify'");
        target.mTvClassify = (TextView) finder.castView(view, R.id.tv_classify, "field 'mTvClassify'");
        view = (View) finder.findRequiredView(source, R.id.tv_category, "field 'mTvCategory'");
        target.mTvCategory = (TextView) finder.castView(view, R.id.tv_category, "field 'mTvCategory'");
        view = (View) finder.findRequiredView(source, R.id.iv_explain_main, "field 'mIvExplainMain'");
        target.mIvExplainMain = (ImageView) finder.castView(view, R.id.iv_explain_main, "field 'mIvExplainMain'");
        view = (View) finder.findRequiredView(source, R.id.cl_result_container, "field 'mClResultContainer'");
        target.mClResultContainer = (ConstraintLayout) finder.castView(view, R.id.cl_result_container, "field 'mClResultContainer'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same twenty fields that bind assigned; a field added to bind should also be
        // nulled here. The click listeners set in bind stay on their views.
        target.mIvBack = null;
        target.mEtInput = null;
        target.mBtnQuery = null;
        target.mRlSearch = null;
        target.mRvClassify = null;
        target.mIvGarbageCan = null;
        target.mTvNoResultTop = null;
        target.mTvExplain = null;
        target.mIvKitchenGarbage = null;
        target.mIvRecyclable = null;
        target.mIvOther = null;
        target.mIvHazardousWaste = null;
        target.mClNoResultContainer = null;
        target.mLlScan = null;
        target.mTvRecyclable = null;
        target.mLinearLayout = null;
        target.mTvClassify = null;
        target.mTvCategory = null;
        target.mIvExplainMain = null;
        target.mClResultContainer = null;
    }
}
