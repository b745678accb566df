/*
 * Shows an explanation screen for one garbage category chosen by the launching intent, and reports
 * the user's next action back through the activity result. getLayoutId supplies the layout, and
 * initData fills the shared view fields from the "args" extra, so those fields must already be
 * bound when it runs. Clicks on the back icon, scan area or recyclable label arrive at
 * onViewClicked. It either finishes, or sets result code 48 with a methodName extra before calling
 * goBack.
 */
package lanranor.com.lyclassify.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.SimpleBaseActivity;

public class QueryHandClassifyResultActivity extends SimpleBaseActivity {
    @Bind(R.id.iv_explain_main)
    ImageView mIvExplainMain;
    @Bind(R.id.tv_explain_title)
    TextView mTvExplainTitle;
    @Bind(R.id.tv_explain_guide)
    TextView mTvExplainGuide;
    @Bind(R.id.iv_explain_classify)
    ImageView mIvExplainClassify;
    @Bind(R.id.ll_scan)
    LinearLayout mLlScan;
    @Bind(R.id.tv_recyclable)
    TextView mBtnRecyclable;
    @Bind(R.id.imageView)
    ImageView mImageView;
    @Bind(R.id.iv_back)
    ImageView mIvBack;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_classify_query_result;
    }


    /**
     * getDrawable(int) is a Context method added in API 21; the annotation silences the lint
     * warning for calling it.
     */
    @SuppressLint("NewApi")
    @Override
    protected void initData() {
        String args = getIntent().getStringExtra("args");
        // A missing "args" extra gives null, and switching on a null String throws
        // NullPointerException. An unrecognised value hits default and leaves the views as
        // inflated.
        switch (args) {
            case "kitchen_garbage":
                mIvExplainMain.setImageDrawable(getDrawable(R.drawable.icon_classify_explain_kitchen_garbage));
                mIvExplainClassify.setImageDrawable(getDrawable(R.drawable.icon_classify_explain_kitchen_garbage_show));
                mTvExplainTitle.setText(R.string.explain_kitchen_garbage);
                mTvExplainGuide.setText(R.string.explain_guide_kitchen_garbage);
                break;
            case "recyclable":
                // Only this category changes the recyclable label's visibility; the other cases
                // leave it as the layout declares.
                mBtnRecyclable.setVisibility(View.VISIBLE);
                mIvExplainMain.setImageDrawable(getDrawable(R.drawable.icon_classify_explain_recyclable));
                mIvExplainClassify.setImageDrawable(getDrawable(R.drawable.icon_classify_explain_recyclable_show));
                mTvExplainTitle.setText(R.string.explain_recycle);
                mTvExplainGuide.setText(R.string.explain_guide_recyclable);
                break;
            case "other":
                mIvExplainMain.setImageDrawable(getDrawable(R.drawable.icon_classify_explain_other));
                mIvExplainClassify.setImageDrawable(getDrawable(R.drawable.icon_classify_explain_other_show));
                mTvExplainTitle.setText(R.string.explain_others);
                mTvExplainGuide.setText(R.string.explain_guide_others);
                break;
            case "hazardous_waste":
                mIvExplainMain.setImageDrawable(getDrawable(R.drawable.icon_classify_explain_hazardous_waste));
                mIvExplainClassify.setImageDrawable(getDrawable(R.drawable.icon_classify_explain_hazardous_waste_show));
                mTvExplainTitle.setText(R.string.explain_hazardous_waste);
                mTvExplainGuide.setText(R.string.explain_guide_hazardous_waste);
                break;
            default:
                break;
        }

    }

    @OnClick({R.id.iv_back, R.id.ll_scan, R.id.tv_recyclable})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back finishes without setting a result, unlike the other two branches.
                finish();
                break;
            case R.id.ll_scan:
                Intent scanIntent = new Intent();
                scanIntent.putExtra("methodName", "scan");
                // Scan and recycle both use result code 48, so the receiving side tells them apart
                // only by the methodName extra, here "scan".
                setResult(48, scanIntent);
                goBack();
                break;
            case R.id.tv_recyclable:
                Intent recycleIntent = new Intent();
                recycleIntent.putExtra("methodName", "recycle");
                setResult(48, recycleIntent);
                goBack();
                break;
        }
    }
}
