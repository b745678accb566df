/*
 * Connects ScanGetBagActivity's annotated view fields to the inflated layout and later undoes that
 * link. bind looks up each required view by id in the source through the finder, casts it to the
 * field's type and stores it on the target. The two back controls also get debounced click
 * listeners that both call the target's onViewClicked. unbind clears every field that bind set, so
 * bind has to run before the fields are read and unbind after their last use.
 */
package lanranor.com.lyclassify.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import lanranor.com.lyclassify.R;

public class ScanGetBagActivity$$ViewBinder<T extends ScanGetBagActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the source, and the quoted
        // description names the field and method in that error, so a layout lacking any of these
        // ids stops binding at that point.
        view = finder.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
        target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
        // The debounced listener ignores clicks that arrive while an earlier debounced click is
        // still pending, so a quick double tap on back reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");

        view = finder.findRequiredView(source, R.id.iv_rubbish_bag_state, "field 'mIvRubbishBagState'");
        target.mIvRubbishBagState = finder.castView(view, R.id.iv_rubbish_bag_state, "field 'mIvRubbishBagState'");

        view = finder.findRequiredView(source, R.id.rl_show_bag, "field 'mRlShowBag'");
        target.mRlShowBag = finder.castView(view, R.id.rl_show_bag, "field 'mRlShowBag'");

        view = finder.findRequiredView(source, R.id.tv_rubbish_bag_state, "field 'mTvRubbishBagState'");
        target.mTvRubbishBagState = finder.castView(view, R.id.tv_rubbish_bag_state, "field 'mTvRubbishBagState'");

        view = finder.findRequiredView(source, R.id.ll_preparing, "field 'mLlPreparing'");
        target.mLlPreparing = finder.castView(view, R.id.ll_preparing, "field 'mLlPreparing'");

        // This button shares onViewClicked with the back icon, and the target tells the two apart
        // by view id.
        view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
        target.mBtnBack = finder.castView(view, R.id.btn_back, "field 'mBtnBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.rl_timeout, "field 'mRlTimeout'");
        target.mRlTimeout = finder.castView(view, R.id.rl_timeout, "field 'mRlTimeout'");

        view = finder.findRequiredView(source, R.id.rl_failed, "field 'mRlFailed'");
        target.mRlFailed = finder.castView(view, R.id.rl_failed, "field 'mRlFailed'");


        view = finder.findRequiredView(source, R.id.tv_device, "field 'mTvDevice'");
        target.mTvDevice = finder.castView(view, R.id.tv_device, "field 'mTvDevice'");

        view = finder.findRequiredView(source, R.id.tv_rubbish_bag_num, "field 'mTvRubbishBagNum'");
        target.mTvRubbishBagNum = finder.castView(view, R.id.tv_rubbish_bag_num, "field 'mTvRubbishBagNum'");

        view = finder.findRequiredView(source, R.id.iv_service_phone, "field 'mIvServicePhone'");
        target.mIvServicePhone = finder.castView(view, R.id.iv_service_phone, "field 'mIvServicePhone'");

    }

    /**
     * Only the field references are cleared; the click listeners set in bind stay attached to
     * their views.
     */
    @Override
    public void unbind(T target) {
        target.mBack = null;
        target.mTvTitle = null;
        target.mIvRubbishBagState = null;
        target.mRlShowBag = null;
        target.mTvRubbishBagState = null;
        target.mLlPreparing = null;
        target.mBtnBack = null;
        target.mRlTimeout = null;
        target.mRlFailed = null;
        target.mTvDevice = null;
        target.mTvRubbishBagNum = null;
        target.mIvServicePhone = null;
    }
}
