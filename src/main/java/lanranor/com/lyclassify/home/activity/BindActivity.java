/*
 * Binds a phone number to a citizen or shop account with an SMS code, then refreshes the cached
 * login identity. The flag extra chooses the mode: homeConnBind and scan_bind use citizenId and
 * the account-link endpoint, while mineMerChantBind uses userId and the shop-link endpoint. A
 * get-code tap posts the code request, and on success a 60-second timer starts whose ticks reach
 * the UI through the handler. Confirm is clickable only while the phone has 11 characters and the
 * code 4. After a successful bind the activity logs in again, caches the returned identity and
 * opens BindSucceedActivity, whose return triggers the result sent to this activity's caller.
 */
package lanranor.com.lyclassify.home.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.bean.CheckBean;
import lanranor.com.lyclassify.app.bean.LoginBean;
import lanranor.com.lyclassify.app.bean.TelBean;
import lanranor.com.lyclassify.app.bean.UserInfoBean2;
import lanranor.com.lyclassify.constant.CacheKeys;
import lanranor.com.lyclassify.base.BaseActivity;
import lanranor.com.lyclassify.home.bean.BindJson;
import lanranor.com.lyclassify.mine.activity.MineMerchantBindActivity;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.bean.ApiResponse2;
import lanranor.com.lyclassify.net.callback.ResponseCallback;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.OkhttpUtilis;
import lanranor.com.lyclassify.utlis.StatusBarUtil;
import lanranor.com.lyclassify.utlis.StringUtils;
import lanranor.com.lyclassify.utlis.ToastUtil;

public class BindActivity extends BaseActivity {

    @Bind(R.id.main_translucent)
    View mainTranslucent;
    @Bind(R.id.toolbar_back)
    ImageView toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.bind_phone)
    EditText bindPhone;
    @Bind(R.id.bind_checkCode)
    EditText bindCheckCode;
    @Bind(R.id.bind_check)
    TextView bindCheck;
    @Bind(R.id.bind_ensure)
    TextView bindEnsure;
    private static final String TYPE_PHONE = "phone";
    private static final String TYPE_CHECK = "check";
    /**
     * Starts true. The phone text is set before its watcher is attached, so a prefilled number
     * skips the length check, and the flag stays true until the user edits the phone.
     */
    private boolean phoneValid = true;
    /**
     * Starts false, so confirm stays disabled until four code characters are typed.
     */
    private boolean codeValid = false;
    /**
     * Only one Timer is kept. startCountdown cancels the previous one before scheduling, and
     * onDestroy cancels the last.
     */
    private Timer countDownTimer;
    /**
     * Seconds left in the countdown. The timer thread reads it and the handler decrements it on
     * the main thread.
     */
    private int countdown = 60;
    private String mobilePhone;
    private String flag;
    private String citizenId;
    private String userId;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must come after setContentView so the views exist. readIntentExtras
        // must come before initView, which reads flag and mobilePhone.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_bind);
        StatusBarUtil.StatusBarLightMode(this);
        ButterKnife.bind(this);
        context = this;
        readIntentExtras();
        initView();
    }

    private void readIntentExtras() {
        flag = getIntent().getStringExtra("flag");
        // The caller must pass flag. Any value other than these three leaves both citizenId and
        // userId null.
        if(flag.equals("homeConnBind")||flag.equals("scan_bind")){
            citizenId = getIntent().getStringExtra("citizenId");
        }else if(flag.equals("mineMerChantBind")){
            userId = getIntent().getStringExtra("userId");
        }
        mobilePhone = getIntent().getStringExtra("mobilephone");
    }

    private void initView() {
        toolbarBack.setVisibility(View.VISIBLE);
        bindPhone.setText(mobilePhone);
        // Puts the cursor after a prefilled number. It is skipped when there is none, since
        // setSelection needs a valid position.
        if (!TextUtils.isEmpty(mobilePhone)) {
            bindPhone.setSelection(mobilePhone.length());
        }
        if (flag.equals("homeConnBind")) {
            toolbarTitle.setText("业主绑定");
        } else if (flag.equals("mineMerChantBind")) {
            toolbarTitle.setText("收银绑定");
        } else if (flag.equals("scan_bind")) {
            toolbarTitle.setText("扫一扫绑定");
        }
        // The watchers are added after the prefill, so the setText above triggers neither of them.
        bindPhone.addTextChangedListener(new FieldTextWatcher(TYPE_PHONE));
        bindCheckCode.addTextChangedListener(new FieldTextWatcher(TYPE_CHECK));
        // Applies the starting flags. Because codeValid is false, confirm starts disabled.
        updateEnsureButton();
    }

    @OnClick({R.id.toolbar_back, R.id.bind_check, R.id.bind_ensure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                exitWithAnimation();
                break;
            case R.id.bind_check:
                sendVerifyCode(view);
                break;
            case R.id.bind_ensure:
                submitBind(view);
                break;
        }
    }

    private void submitBind(View view) {
        String phone = bindPhone.getText().toString().trim();
        String code = bindCheckCode.getText().toString().trim();
        // path stays empty when flag matches none of the bind modes.
        String path = "";
        BindJson bindJson = new BindJson();
        if(flag.equals("homeConnBind")||flag.equals("scan_bind")){
            bindJson.setSystemType("setAccountLink");
            bindJson.setCitizenId(citizenId);
            path = ApiUrls.accountLinkPostUrl;
        }else if(flag.equals("mineMerChantBind")){
            bindJson.setSystemType("setShopLink");
            bindJson.setUserId(userId);
            path = ApiUrls.shopLinkPostUrl;
        }
        bindJson.setTelNo(phone);
        bindJson.setCode(code);
        final Gson gson = new Gson();
        String json = gson.toJson(bindJson);
        OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
        okhttpUtilis.postOkhttp(path, view, json);
        okhttpUtilis.setResponse(new OkhttpUtilis.ResponseListner() {
            @Override
            public void onOkhttpResponse(String response, int id) {
                Log.e("df", "onOkhttpResponse: "+response);
                // A reply that does not parse into LoginBean shows a generic server-data error
                // toast instead of reaching onBindSuccess.
                try {
                    LoginBean loginBean = gson.fromJson(response, LoginBean.class);
                    if (loginBean.getCode() == 1) {
                        onBindSuccess();
                    } else {
                        Toast.makeText(BindActivity.this, loginBean.getMsg(), Toast.LENGTH_SHORT)
                                .show();
                    }
                } catch (Exception e) {
                    ToastUtil.showShort("服务器数据异常");
                    e.printStackTrace();
                }
            }
        });
    }

    //直接请求登录接口，把账号信息拿到
    private void onBindSuccess() {
        requestLogin();
    }

    //模拟登录切换身份获取数据
    private void requestLogin() {
        // Logs in again with the cached phone and password plus the JPush registration id, so the
        // server returns the identity as it is after the new binding. BindSucceedActivity opens
        // whatever the code is; only code 1 rewrites the cache first through saveUserInfo.
        Map<String, String> map = new HashMap<>();
        map.put("SystemType", "loginCheck");
        map.put("telNo", CacheUtils.getString(context, CacheKeys.KEY_PHONE));
        map.put("password", CacheUtils.getString(context, CacheKeys.KEY_PASSWORD));
        map.put("jpushId", JPushInterface.getRegistrationID(this));
        HttpRequests.postWithParams(this, ApiUrls.loginUrl, StringUtils.formatMap(map), new ResponseCallback<ApiResponse2<UserInfoBean2>>() {
            @Override
            public void onResponse(ApiResponse2<UserInfoBean2> response, int id) {
                handleResponse((ApiResponse2) response, id);
            }

            public void handleResponse(ApiResponse2<UserInfoBean2> response, int id) {
                if (response.code == 1) {
                    saveUserInfo(response.data);
                } else {
                    Intent intent = new Intent(BindActivity.this, BindSucceedActivity.class);
                    startActivityForResult(intent,19);
                    overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                }
            }
        });
    }

    /**
     * Owner data wins when ownerId is non-empty. The address is then unit name followed by
     * community name, so "A" and "B" give "AB", and the account id is ownerId. Otherwise the
     * identity becomes green user, the nickname is cleared and the address is the city. The green
     * user's QR codes, city, user id and phone are written in both branches, so greenuserBean must
     * be present in every successful reply.
     */
    private void saveUserInfo(UserInfoBean2 data) {
        StringBuffer sb = new StringBuffer();
        UserInfoBean2.OwnerBean ownerBean = data.getOwnerBean();
        UserInfoBean2.GreenuserBean greenuserBean = data.getGreenuserBean();
        //保存为业主账号
        if (ownerBean != null && !TextUtils.isEmpty(ownerBean.ownerId)) {
            sb.append(ownerBean.munitName).append(ownerBean.communityName);
            String nickName = ownerBean.hostName;
            CacheUtils.putString(context, CacheKeys.KEY_NICK_NAME, nickName);
            CacheUtils.putInt(context, CacheKeys.KEY_IDENTITY_TYPE, CacheKeys.IDENTITY_OWNER);
            CacheUtils.putString(context, CacheKeys.KEY_ACCOUNT_ID, ownerBean.ownerId);
            CacheUtils.putString(context, "key_owner_kitchenqr", ownerBean.kitchenQR);
            CacheUtils.putString(context, "key_owner_otherqr", ownerBean.otherQR);
            CacheUtils.putString(context, "key_host_name", ownerBean.hostName);
            CacheUtils.putString(context, "key_host_id", ownerBean.hostNo);
        } else {
            //否则绿色账号
            CacheUtils.putString(context, CacheKeys.KEY_NICK_NAME, "");
            sb.append(greenuserBean.city);
            CacheUtils.putInt(context, CacheKeys.KEY_IDENTITY_TYPE, CacheKeys.IDENTITY_GREEN_USER);
            CacheUtils.putString(context, CacheKeys.KEY_ACCOUNT_ID, greenuserBean.accountId);
        }
        CacheUtils.putString(context, "key_green_account_kitchenqr", greenuserBean.kitchenQR);
        CacheUtils.putString(context, "key_green_account_otherqr", greenuserBean.otherQR);
        CacheUtils.putString(context, "key_green_account_host_name", greenuserBean.city);
        CacheUtils.putString(context, "key_green_account_host_id", "");
        CacheUtils.putString(context, CacheKeys.KEY_GREEN_USER_ID, greenuserBean.greenUserId);
        String address = sb.toString();
        sb.setLength(0);
        CacheUtils.putString(context, CacheKeys.KEY_PHONE, greenuserBean.userPhone);
        CacheUtils.putString(context, CacheKeys.KEY_ADDRESS, address);
        Intent intent = new Intent(this, BindSucceedActivity.class);
        // Request code 19 is 0x13, the value onActivityResult checks.
        startActivityForResult(intent,19);
        overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);

    }

    private void exitWithAnimation() {
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_rigth_out);
    }

    /**
     * 获取验证码请求
     */
    private void sendVerifyCode(final View view) {
        // Only an 11-character number is sent. A wrong length clears the phone box and an empty
        // box only shows a prompt, and neither sends anything.
        final String telNo = bindPhone.getText().toString().trim();
        if (!TextUtils.isEmpty(telNo)) {
            if (telNo.length() == 11) {
                TelBean telBean = new TelBean();
                telBean.setSystemType("sendCode");
                telBean.setTelNo(telNo);
                // The code request carries mode 3 for the citizen bind flags and 4 for the shop
                // bind flag; any other flag sends no mode.
                if(flag.equals("homeConnBind")||flag.equals("scan_bind")){
                    telBean.setMode("3");
                }else if(flag.equals("mineMerChantBind")){
                    telBean.setMode("4");
                }
                String json = new Gson().toJson(telBean);
                final OkhttpUtilis utilis = new OkhttpUtilis();
                utilis.postOkhttp(ApiUrls.loginUrl, view, json);
                utilis.setResponse(new OkhttpUtilis.ResponseListner() {
                    @Override
                    public void onOkhttpResponse(String response, int id) {
                        Log.e("df", "onOkhttpResponse: "+response);
                        CheckBean bean = new Gson().fromJson(response, CheckBean.class);
                        if (bean.getCode() == 1) {
                            //开始倒计时，防止多次发送验证码
                            startCountdown();
                        } else {
                            // On failure the server's message is shown and the button stays usable
                            // for another try.
                            Snackbar.make(view, bean.getMsg(), Snackbar.LENGTH_LONG).show();
                        }
                    }
                });
            } else {
                Snackbar.make(view, "手机号码不正确", Snackbar.LENGTH_LONG).show();
                bindPhone.setText("");
            }
        } else {
            Snackbar.make(view, "手机号码未输入", Snackbar.LENGTH_LONG).show();
        }
    }

    //倒计时
    private void startCountdown() {
        // Disables the get-code button and restarts from 60. The task runs at once and then every
        // second on the Timer's own thread, so it only posts messages and the handler changes the
        // views. For example, the first tick posts 1 and the handler shows 59 s. After 60 such
        // ticks countdown is 0, and the next tick cancels the timer and posts 2.
        bindCheck.setClickable(false);
        bindCheck.setBackgroundResource(R.drawable.register_uncheck_bg);
        countdown = 60;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new Timer();
        countDownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (countdown == 0) {
                    countDownTimer.cancel();
                    handler.sendEmptyMessage(2);
                } else {
                    handler.sendEmptyMessage(1);
                }
            }
        }, 0, 1000);
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                countdown--;
                bindCheck.setText(countdown + " s");
            } else if (msg.what == 2) {
                countDownTimer.cancel();
                bindCheck.setClickable(true);
                bindCheck.setText("获取验证码");
                bindCheck.setBackgroundResource(R.drawable.select_check_bg);
            }
        }

    };

    /**
     * One instance watches each field, and inputType picks which flag to update. Only length is
     * checked, 11 characters for the phone and 4 for the code. For example, three code digits
     * leave confirm disabled. Each change then re-evaluates the confirm button.
     */
    class FieldTextWatcher implements TextWatcher {
        private final String inputType;

        public FieldTextWatcher(String flag) {
            this.inputType = flag;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (inputType.equals(TYPE_PHONE)) {
                if (editable.length() == 11) {
                    phoneValid = true;
                } else {
                    phoneValid = false;
                }
            } else if (inputType.equals(TYPE_CHECK)) {
                if (editable.length() == 4) {
                    codeValid = true;
                } else {
                    codeValid = false;
                }
            }
            updateEnsureButton();
        }
    }

    // 点击确定按钮变为可点击状态
    private void updateEnsureButton() {
        // Both flags must hold. setClickable(false) stops taps even though the click listener
        // stays attached.
        if (phoneValid && codeValid) {
            bindEnsure.setClickable(true);
            bindEnsure.setBackgroundResource(R.drawable.select_register_bg);
        } else {
            bindEnsure.setClickable(false);
            bindEnsure.setBackgroundResource(R.drawable.register_uncheck_bg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the BindSucceedActivity return with result 0x14. It passes back an intent
        // whose class depends on flag, with result 0x06, then closes.
        if(requestCode == 0x13 && resultCode == 0x14 ){
            Intent intent = new Intent();
            if(flag.equals("homeConnBind")){
                intent.setClass(this, SearchBindActivity.class);
            }else if(flag.equals("mineMerChantBind")){
                intent.setClass(this, MineMerchantBindActivity.class);
            }else if(flag.equals("scan_bind")){
                intent.setClass(this, RelationBindActivity.class);
            }
            setResult(0x06, intent);
            exitWithAnimation();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs the exit animation path, and the key event is still passed on to the default
        // handling afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitWithAnimation();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Stops the timer thread and drops queued tick messages, so no tick reaches the views
        // after destroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
