/*
 * Lets the user change an owner's name. initData reads the owner passed in the intent under
 * "owner_info" and fills the read-only labels. The commit click checks the typed name, and
 * submitName posts it as JSON to the owner-update endpoint. The back click returns result code 100
 * to the caller, while a successful submit closes the screen without setting a result here.
 */
package lanranor.com.lyclassify.home.activity.ownerinfo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.SimpleBaseActivity;
import lanranor.com.lyclassify.home.bean.ownerinfo.OwnerBindingListInfo;
import lanranor.com.lyclassify.home.bean.ownerinfo.OwnerInfoUpdateRequest;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.callback.ResultCallback2;
import lanranor.com.lyclassify.utlis.ToastUtil;

import okhttp3.Call;

/**
 * 户主名称修改
 */

public class OwnerInfoUpdateNameActivity extends SimpleBaseActivity {
    /**
     * Assigned in initData and read again by submitName for the tenant group id; if the intent
     * lacks "owner_info", getParcelableExtra yields null and the first getter call in initData
     * throws.
     */
    private OwnerBindingListInfo.DataBean ownerInfo;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_place)
    TextView mTvPlace;
    @Bind(R.id.tv_num)
    TextView mTvNum;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.btn_commit)
    Button mBtnCommit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_owner_info_update_name;
    }

    @Override
    protected void initView() {
        // The shared layout's title view is set here, so the same layout header can serve other
        // screens.
        mTvTitle.setText("修改姓名");
    }

    @Override
    protected void initData() {
        super.initData();
        ownerInfo = getIntent().getParcelableExtra("owner_info");
        mTvPlace.setText(ownerInfo.getCjmc());
        mTvNum.setText(ownerInfo.getZhhh());
        mTvName.setText(ownerInfo.getZhnc());
        mTvPhone.setText(ownerInfo.getPhoneNum());
    }

    @OnClick({R.id.iv_back, R.id.btn_commit})
    public void onViewClicked(View view) {
        // Read on every click, back included, though only the commit branch uses it.
        String name = mEtName.getText().toString();
        switch (view.getId()) {
            case R.id.iv_back:
                setResult(100);
                goBack();
                break;
            case R.id.btn_commit:
                // The blankj isEmpty treats only null or zero length as empty, so a name made of
                // spaces passes and is sent.
                if (StringUtils.isEmpty(name)) {
                    ToastUtil.showLong("姓名不能为空！");
                    return;
                }
                submitName();
                break;
        }
    }

    private void submitName() {
        OwnerInfoUpdateRequest bean = new OwnerInfoUpdateRequest();
        bean.setTenantgroupid(ownerInfo.getTenantgroupid());
        // This screen sends update type 2 with just the tenant group id and the new Zhnc; the
        // phone screen posts to the same URL with type 1 and its phone and code fields.
        bean.setUpdateType(2);
        bean.setZhnc(mEtName.getText().toString());
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        HttpRequests.postJsonWithToken(mContext, ApiUrls.tenantOwnerUpdateUrl, json, new ResultCallback2<OwnerBindingListInfo>() {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // The loading dialog is dismissed on error, in handleResponse and again in
                // onAfter, so it closes whichever path the request takes.
                mLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(OwnerBindingListInfo response, int id) {
                handleResponse(response, id);
            }

            public void handleResponse(OwnerBindingListInfo response, int id) {
                mLoadingDialog.dismiss();
                if (response == null) {
                    return;
                }
                // Only the code "000000" shows the success toast and closes the screen; a null
                // response or any other code leaves the screen open with the typed name, and this
                // method shows nothing for it.
                if ("000000".equals(response.code)) {
                    ToastUtil.showLong("提交成功");
                    goBack();
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                mLoadingDialog.dismiss();
            }
        });
    }
}
