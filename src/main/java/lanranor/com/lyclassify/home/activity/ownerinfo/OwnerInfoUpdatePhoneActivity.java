/*
 * Lets the user replace an owner's phone number after confirming it with a code from the old
 * number and a code from the new one. initData reads the owner from the intent, and initView
 * prepares two one-minute countdowns, one per send button. Each send click sets useOldPhone before
 * calling sendVerificationCode, and the SMS callback reads that flag to pick which button to lock
 * and which timer to start. The commit click validates the number and both codes, then submitPhone
 * posts an update of type 1 and returns result code 50 on success.
 */
package lanranor.com.lyclassify.home.activity.ownerinfo;

import android.content.Intent;
import android.os.CountDownTimer;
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
import lanranor.com.lyclassify.home.bean.ownerinfo.VerificationCodeRequest;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.bean.BaseResponse2;
import lanranor.com.lyclassify.net.callback.ResultCallback2;
import lanranor.com.lyclassify.utlis.ToastUtil;

import okhttp3.Call;

/**
 * 户主手机号修改
 */

public class OwnerInfoUpdatePhoneActivity extends SimpleBaseActivity {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_place)
    TextView mTvPlace;
    @Bind(R.id.tv_num)
    TextView mTvNum;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.btn_send_code)
    Button mBtnSendCode;
    @Bind(R.id.et_old_code)
    EditText mEtOldCode;
    @Bind(R.id.btn_old_send_code)
    Button mBtnOldSendCode;
    @Bind(R.id.btn_commit)
    Button mBtnCommit;

    /**
     * Filled in initData; its Sjhm supplies the old number for both the old-number SMS request and
     * the update, while the label shows getPhoneNum.
     */
    private OwnerBindingListInfo.DataBean ownerInfo;

    /**
     * Created in initView and cancelled in onDestroy; each timer belongs to one send button and is
     * restarted only after a successful SMS response.
     */
    private CountDownTimer oldCodeTimer;
    private CountDownTimer codeTimer;
    /**
     * Shared between the click handler and the asynchronous SMS callback, so it decides both which
     * number is sent and which button is locked when the reply arrives.
     */
    private boolean useOldPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_owner_info_update_phone;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("修改手机号");

        // Runs for 61000 ms with a 1000 ms step, which gives about one minute before the button is
        // usable again.
        oldCodeTimer = new CountDownTimer(61000, 1000) {

            @Override
            public void onTick(long l) {
                // Integer division truncates the remaining time, so 59500 ms shows "59秒".
                mBtnOldSendCode.setText((l / 1000) + "秒");
            }

            @Override
            public void onFinish() {
                // On finish the button is re-enabled and its original label and background
                // restored, undoing what the success path set.
                mBtnOldSendCode.setEnabled(true);
                mBtnOldSendCode.setText("发送验证码");
                mBtnOldSendCode.setBackground(mContext.getDrawable(R.drawable.good_thing_query_btn));
            }
        };
        codeTimer = new CountDownTimer(61000, 1000) {

            @Override
            public void onTick(long l) {
                mBtnSendCode.setText((l / 1000) + "秒");
            }

            @Override
            public void onFinish() {
                mBtnSendCode.setEnabled(true);
                mBtnSendCode.setText("发送验证码");
                mBtnSendCode.setBackground(mContext.getDrawable(R.drawable.good_thing_query_btn));
            }
        };
    }

    @Override
    protected void initData() {
        super.initData();
        // If "owner_info" is absent this is null and the following getter throws, so callers must
        // always pass it.
        ownerInfo = getIntent().getParcelableExtra("owner_info");
        mTvPlace.setText(ownerInfo.getCjmc());
        mTvNum.setText(ownerInfo.getZhhh());
        mTvName.setText(ownerInfo.getZhnc());
        mTvPhone.setText(ownerInfo.getPhoneNum());
    }

    @OnClick({R.id.iv_back,  R.id.btn_send_code, R.id.btn_old_send_code, R.id.btn_commit})
    public void onViewClicked(View view) {
        // All three inputs are read on every click, even for back, though each branch uses only
        // some of them.
        String phone = mEtPhone.getText().toString();
        String code = mEtCode.getText().toString();
        String oldCode = mEtOldCode.getText().toString();
        switch (view.getId()) {
            case R.id.iv_back:
                // Back returns result code -1 to the caller; the success path in submitPhone
                // returns 50 instead.
                setResult(-1);
                goBack();
                break;
            case R.id.btn_send_code:
                // Only the new number is checked, since the old-number button sends the stored
                // Sjhm and needs no input.
                if (StringUtils.isEmpty(phone)) {
                    ToastUtil.showLong("手机号不能为空！");
                    return;
                }
                if (!lanranor.com.lyclassify.utlis.StringUtils.isPhone(phone)) {
                    ToastUtil.showLong("手机号不合法！");
                    return;
                }
                // The flag must be set before sendVerificationCode, because both the request body
                // and the callback read it.
                useOldPhone = false;
                sendVerificationCode();
                break;
            case R.id.btn_commit:
                if (StringUtils.isEmpty(phone)) {
                    ToastUtil.showLong("手机号不能为空！");
                    return;
                }
                if (!lanranor.com.lyclassify.utlis.StringUtils.isPhone(phone)) {
                    ToastUtil.showLong("手机号不合法！");
                    return;
                }
                // Both codes must be present together with a valid phone number. For example, a
                // new code of "123" with an old code of "5678" passes the empty check but fails
                // the length check below.
                if (StringUtils.isEmpty(code) || StringUtils.isEmpty(oldCode)) {
                    ToastUtil.showLong("验证码不能为空！");
                    return;
                }
                // The only format rule is a minimum length of 4; longer codes and non-digit text
                // are accepted and left for the server.
                if (code.length() < 4 || oldCode.length() < 4) {
                    ToastUtil.showLong("验证码不合法！");
                    return;
                }

                submitPhone();
                break;
            case R.id.btn_old_send_code:
                useOldPhone = true;
                sendVerificationCode();
                break;
        }
    }

    /**
     * Cancelling both timers stops ticks that would otherwise keep changing the button labels
     * after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        oldCodeTimer.cancel();
        codeTimer.cancel();
    }

    private void submitPhone() {
        OwnerInfoUpdateRequest bean = new OwnerInfoUpdateRequest();
        bean.setTenantgroupid(ownerInfo.getTenantgroupid());
        // Type 1 carries the phone fields. Zhnc is resent unchanged from the stored owner, with
        // Xsjhm/Xsjhmyzm taken from the new-number inputs and Ysjhm/Ysjhmyzm from the stored
        // number and the old-code input.
        bean.setUpdateType(1);
        bean.setZhnc(ownerInfo.getZhnc());
        bean.setXsjhm(mEtPhone.getText().toString());
        bean.setXsjhmyzm(mEtCode.getText().toString());
        bean.setYsjhm(ownerInfo.getSjhm());
        bean.setYsjhmyzm(mEtOldCode.getText().toString());
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        HttpRequests.postJsonWithToken(mContext, ApiUrls.tenantOwnerUpdateUrl, json, new ResultCallback2<OwnerBindingListInfo>() {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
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
                // Only "000000" counts as success. Any other code or a null response keeps the
                // screen open so the user can correct the codes.
                if ("000000".equals(response.code)) {
                    ToastUtil.showLong("提交成功");
                    Intent intent = new Intent();
                    intent.putExtra("message","提交成功");
                    // Result code 50 with a "message" extra tells the caller the change went
                    // through, unlike the -1 that back returns.
                    setResult(50,intent);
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

    private void sendVerificationCode() {
        VerificationCodeRequest bean = new VerificationCodeRequest();
        // The old number comes from the stored owner, and the new one from the text field that
        // onViewClicked has already validated.
        if(useOldPhone) {
            bean.setSjhm(ownerInfo.getSjhm());
        } else {
            bean.setSjhm(mEtPhone.getText().toString());
        }
        // This request sends the operation type as the string "2", unlike the integer update type
        // used in submitPhone.
        bean.setOperationType("2");
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        HttpRequests.postJsonWithToken(mContext, ApiUrls.consumerSmsCodeUrl, json, new ResultCallback2<OwnerBindingListInfo>() {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                mLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(OwnerBindingListInfo response, int id) {
                // The callback is typed for OwnerBindingListInfo, but the response is handled
                // through BaseResponse2, reading only its code.
                handleResponse((BaseResponse2) response, id);
            }

            public void handleResponse(BaseResponse2 response, int id) {
                mLoadingDialog.dismiss();
                if (response == null) {
                    return;
                }
                if ("000000".equals(response.code)) {
                    // Locking the button and starting its timer happen only after a successful
                    // send, so a failed request leaves the button free to tap again.
                    if(useOldPhone) {
                        mBtnOldSendCode.setEnabled(false);
                        mBtnOldSendCode.setBackground(mContext.getDrawable(R.drawable.owner_binder_send_code_btn));
                        oldCodeTimer.start();
                    } else {
                        codeTimer.start();
                        mBtnSendCode.setEnabled(false);
                        mBtnSendCode.setBackground(mContext.getDrawable(R.drawable.owner_binder_send_code_btn));
                    }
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
