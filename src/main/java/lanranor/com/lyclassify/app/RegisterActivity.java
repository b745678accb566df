/*
 * Registers a new user. Four text watchers track whether the phone, check-code and both password
 * fields have acceptable lengths. updateRegisterButtonState lets the register button be clicked
 * only when all of them and the city are valid and the two passwords match. The check-code button
 * requests a code and, on success, starts a one-second Timer whose ticks are posted to a
 * main-thread Handler that counts down on the button. Registering posts the form with an MD5
 * password hash; on success it logs in with the same phone and hash, saves the returned user info
 * and opens MainActivity.
 */
package lanranor.com.lyclassify.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.bean.CheckBean;
import lanranor.com.lyclassify.app.bean.RegisterBean;
import lanranor.com.lyclassify.app.bean.RegisterJsonBean;
import lanranor.com.lyclassify.app.bean.TelBean;
import lanranor.com.lyclassify.app.bean.UserInfoBean2;
import lanranor.com.lyclassify.base.BaseActivity;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.bean.ApiResponse2;
import lanranor.com.lyclassify.net.callback.ResponseCallback;
import lanranor.com.lyclassify.utlis.AddressPickTask;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.HideSoftInputUtils;
import lanranor.com.lyclassify.utlis.MD5Utils;
import lanranor.com.lyclassify.utlis.OkhttpUtilis;
import lanranor.com.lyclassify.utlis.StatusBarUtil;
import lanranor.com.lyclassify.utlis.StringUtils;

import okhttp3.Call;

public class RegisterActivity extends BaseActivity {


    /**
     * Tags passed to InputTextWatcher to choose which field's validity flag it updates.
     */
    private static final String FLAG_PHONE = "phone";
    private static final String FLAG_CHECK = "check";
    private static final String FLAG_PASSWORD = "password";
    private static final String FLAG_PASSWORD_AGAIN = "password_agine";
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.register_phone_et)
    TextInputEditText registerPhoneEt;
    @Bind(R.id.register_checkCode_et)
    TextInputEditText registerCheckCodeEt;
    @Bind(R.id.register_password_et)
    TextInputEditText registerPasswordEt;
    @Bind(R.id.register_password_agine)
    TextInputEditText registerPasswordAgine;
    @Bind(R.id.register_cityTv)
    TextView registerCityTv;
    @Bind(R.id.register_checkCode_btn)
    Button registerCheckCodeBtn;
    @Bind(R.id.toolbar_back)
    ImageView toolbarBack;
    @Bind(R.id.toolbar_rigthTxt)
    TextView toolbarRigthTxt;
    @Bind(R.id.register_city_ll)
    LinearLayout registerCityLl;
    @Bind(R.id.register_btn)
    Button registerBtn;


    /**
     * Created fresh by each startCountdown call; cancelled when the countdown reaches zero and in
     * onDestroy.
     */
    private Timer countdownTimer;

    /**
     * Seconds left on the check-code button. It is decremented on the main thread and restored to
     * 60 when the countdown ends.
     */
    private int countdownSeconds = 60;


    /**
     * Validity flags that updateRegisterButtonState reads together. All start false except the
     * city, so the button stays unclickable until every field has been edited to an acceptable
     * length. The city stays valid unless loading the address data fails.
     */
    private boolean isPhoneValid = false;
    private boolean isCityValid = true;
    private boolean isCheckCodeValid = false;
    private boolean isPasswordValid = false;
    private boolean isPasswordAgainValid = false;

    /**
     * Created on the main thread, so its messages run there and may touch views. Message 1 is one
     * tick: decrement and show the seconds left. Message 2 ends the countdown: stop the timer,
     * reset to 60, and restore the button's text, background and clickability.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                countdownSeconds--;
                registerCheckCodeBtn.setText(countdownSeconds + " 秒");
            } else if (msg.what == 2) {

                // Timer.cancel may be called repeatedly; calls after the first one have no effect.
                countdownTimer.cancel();
                countdownSeconds = 60;
                registerCheckCodeBtn.setClickable(true);
                registerCheckCodeBtn.setText("获取验证码");
                registerCheckCodeBtn.setBackgroundResource(R.drawable.select_check_bg);

            }
        }
    };
    /**
     * Kept from register so that checkLogin can reuse the same phone number and password hash
     * after registration succeeds.
     */
    private String phoneNumber;
    private String encryptedPassword;
    @Bind(R.id.btn_loading_progress)
    Button mBtnLoadingProgress;

    /**
     * The status bar flag is set before the content view. ButterKnife.bind must follow
     * setContentView because it looks views up in the inflated layout, and initViews needs the
     * bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //半透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_register);
        StatusBarUtil.StatusBarLightMode(this);
        ButterKnife.bind(this);
        initViews();


    }

    private void initViews() {
        toolbarBack.setVisibility(View.VISIBLE);
        toolbarTitle.setText("新用户注册");
        //输入框输入事件监听
        registerPhoneEt.addTextChangedListener(new InputTextWatcher(FLAG_PHONE));
        registerCheckCodeEt.addTextChangedListener(new InputTextWatcher(FLAG_CHECK));
        registerPasswordEt.addTextChangedListener(new InputTextWatcher(FLAG_PASSWORD));
        registerPasswordAgine.addTextChangedListener(new InputTextWatcher(FLAG_PASSWORD_AGAIN));
        // Applies the initial state: with the text flags still false, the register button starts
        // unclickable.
        updateRegisterButtonState();

    }

    /**
     * Click target for the four views wired in the view binder; the view ID selects the action.
     */
    @OnClick({R.id.toolbar_back, R.id.register_city_ll, R.id.register_checkCode_btn, R.id.register_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                goBack();
                break;
            case R.id.register_city_ll:
                pickCity(view);
                break;
            case R.id.register_checkCode_btn:
                sendCheckCode(view);
                break;
            case R.id.register_btn:
                register(view);
                break;
        }
    }

    /**
     * 返回
     */
    private void goBack() {
        // Plays the slide animation in place of the default one as this activity finishes.
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_rigth_out);
    }

    /**
     * 注册
     */
    private void register(final View view) {
        //收起系统输入软件盘
        HideSoftInputUtils.hideSoftInput(this);
        // Expects the city text as written by pickCity, with province and city joined by one
        // space, and sends the second part. For example, "浙江 杭州" gives "杭州".
        String city = registerCityTv.getText().toString().split(" ")[1];
        //info：保存以下信息，在自动登录时有用
        phoneNumber = registerPhoneEt.getText().toString().trim();
        String code = registerCheckCodeEt.getText().toString().trim();
        // Only the MD5 hash of the trimmed password is sent, and the same hash is kept for the
        // follow-up login.
        encryptedPassword = MD5Utils.MD5(registerPasswordEt.getText().toString().trim());

        RegisterJsonBean jsonBean = new RegisterJsonBean();
        jsonBean.setSystemType("register");
        jsonBean.setCity(city);
        jsonBean.setTelNo(phoneNumber);
        jsonBean.setCode(code);
        jsonBean.setPassword(encryptedPassword);
        // Disables the button and starts the spinner before the request. It stays in that state
        // through the automatic login and is reset when the network call fails or either response
        // carries a code other than 1.
        showLoadingState();
        String json = new Gson().toJson(jsonBean);

        //发起注册请求
        OkHttpUtils
                .post()
                .url(ApiUrls.loginUrl)
                .addParams("paramsEntity", json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        handleRegisterResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure shows a Snackbar on the clicked view and re-enables
                        // the button.
                        Snackbar.make(view, "服务器请求失败", Snackbar.LENGTH_LONG).show();
                        resetRegisterButton();
                    }

                    /**
                     * 处理注册结果
                     */
                    public void handleRegisterResponse(String response, int id) {
                        // Code 1 means registration succeeded; any other code shows the server's
                        // message.
                        RegisterBean bean = new Gson().fromJson(response, RegisterBean.class);
                        if (bean.getCode() == 1) {
                            //自动进行登录，并获取用户信息
                            checkLogin();

                        } else {
                            resetRegisterButton();
                            Toast.makeText(RegisterActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Undoes showLoadingState by restoring the text and enabled state and hiding the stopped
     * spinner.
     */
    private void resetRegisterButton() {
        registerBtn.setText("注册");
        registerBtn.setEnabled(true);
        mBtnLoadingProgress.clearAnimation();
        mBtnLoadingProgress.setVisibility(View.GONE); // 设置进度为隐藏
    }

    /**
     * The spinner is mBtnLoadingProgress, rotated with a linear interpolator so it turns at a
     * constant speed.
     */
    private void showLoadingState() {
        registerBtn.setText("加载中...");
        registerBtn.setEnabled(false);
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        mBtnLoadingProgress.setVisibility(View.VISIBLE);
        mBtnLoadingProgress.startAnimation(rotate);
    }

    /**
     * Logs in with the phone and hash saved by register plus this device's push registration ID,
     * so the new account is signed in without retyping. StringUtils.formatMap turns the map into
     * the request parameters.
     */
    private void checkLogin() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("SystemType", "loginCheck");
        map.put("telNo", phoneNumber);
        map.put("password", encryptedPassword);
        map.put("jpushId", JPushInterface.getRegistrationID(this));
        //封装请求参数
        HttpRequests.postWithParams(this, ApiUrls.loginUrl, StringUtils.formatMap(map), new ResponseCallback<ApiResponse2<UserInfoBean2>>() {
            @Override
            public void onResponse(ApiResponse2<UserInfoBean2> response, int id) {
                handleLoginResponse(response, id);
            }

            /**
             * 处理登录结果
             */
            public void handleLoginResponse(ApiResponse2<UserInfoBean2> response, int id) {
                // Code 1 carries the logged-in user's info in response.data.
                if (response.code == 1) {
                    enterMainActivity(response.data);//登陆成功进入主页面

                } else {
                    resetRegisterButton();
                    Toast.makeText(RegisterActivity.this, response.msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 进入主界面
     */
    private void enterMainActivity(UserInfoBean2 data) {
        // User info is saved before MainActivity starts. finish then removes this screen, so Back
        // from the main screen does not return here.
        CacheUtils.saveUserInfo(this, data);
        Intent intent = new Intent();

        intent.setClass(this, MainActivity.class);
        startActivity(intent);

        overridePendingTransition(R.anim.slide_top_in, R.anim.slide_bottom_out);
        finish();

    }

    /**
     * Validates the phone before any request. An empty field only shows a message. A number
     * rejected by StringUtils.isPhone also clears the field, which fires the phone watcher and
     * makes the register button unclickable again.
     */
    private void sendCheckCode(final View view) {
        //获取发送验证码
        //校验手机号码
        final String telNo = registerPhoneEt.getText().toString().trim();
        if (!TextUtils.isEmpty(telNo)) {
            if (StringUtils.isPhone(telNo)) {
                //号码正确，发送
                TelBean telBean = new TelBean();
                telBean.setSystemType("sendCode");
                telBean.setTelNo(telNo);
                telBean.setMode("1");

                String json = new Gson().toJson(telBean);
                OkhttpUtilis utilis = new OkhttpUtilis();
                utilis.postOkhttp(ApiUrls.loginUrl, view, json);
                utilis.setResponse(new OkhttpUtilis.ResponseListner() {
                    @Override
                    public void onOkhttpResponse(String response, int id) {
                        Log.e("df", "onOkhttpResponse: " + response);

                        // Code 1 starts the countdown; for any other code the button stays
                        // clickable so the user can retry.
                        CheckBean bean = new Gson().fromJson(response, CheckBean.class);
                        if (bean.getCode() == 1) {
                            startCountdown();
                        } else {
                            Toast.makeText(RegisterActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();


                        }
                    }
                });
            } else {
                Toast.makeText(this, "手机号码不正确", Toast.LENGTH_SHORT).show();
                registerPhoneEt.setText("");
            }
        } else {
            Toast.makeText(this, "手机号码未输入", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Any earlier timer is cancelled first so only one task ticks. The task starts at once and
     * runs every 1000 ms on the timer's background thread; it only sends messages, and the handler
     * does the view work on the main thread. Starting from 60, the first tick shows "59 秒" and the
     * 60th shows "0 秒". The next tick reads 0, stops the timer and sends the reset message.
     */
    private void startCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new Timer();

        registerCheckCodeBtn.setClickable(false);
        registerCheckCodeBtn.setBackgroundResource(R.drawable.register_uncheck_bg);
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (countdownSeconds == 0) {
                    countdownTimer.cancel();
                    countdownHandler.sendEmptyMessage(2);
                } else {
                    countdownHandler.sendEmptyMessage(1);
                }
            }
        }, 0, 1000);
    }

    private void pickCity(View view2) {

        AddressPickTask task = new AddressPickTask(this);
        // With the county level hidden, a pick yields only province and city, which are written as
        // "province city" for register to split.
        task.setHideCounty(true);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                // The city flag drops to false here, but the button state is recomputed only at
                // the next updateRegisterButtonState call, such as the next edit of a field.
                isCityValid = false;
                Toast.makeText(RegisterActivity.this, "数据初始化失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAddressPicked(Province province, cn.qqtheme.framework.entity.City city, County county) {

                registerCityTv.setText(province.getAreaName() + " " + city.getAreaName());
                isCityValid = true;
                updateRegisterButtonState();
            }
        });
        task.execute("浙江", "杭州");

    }

    /**
     * The Back key finishes with the same slide animation as the toolbar back button, and then the
     * default handling runs as well.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * One instance per input field; the flag given at construction decides which validity flag
     * afterTextChanged updates.
     */
    class InputTextWatcher implements TextWatcher {

        private final String flag;

        public InputTextWatcher(String flag) {
            this.flag = flag;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            //校验手机号
            if (flag.equals(FLAG_PHONE)) {
                // Length alone sets this flag; the number's format is checked by
                // StringUtils.isPhone only when a code is requested.
                if (editable.length() == 11) {
                    isPhoneValid = true;
                } else {
                    isPhoneValid = false;
                }
            } else if (flag.equals(FLAG_CHECK)) {
                // The check code must be exactly 4 characters.
                if (editable.length() == 4) {
                    isCheckCodeValid = true;
                } else {
                    isCheckCodeValid = false;
                }
            } else if (flag.equals(FLAG_PASSWORD)) {
                // Both password fields accept 6 to 20 characters inclusive. The lengths here count
                // untrimmed text, while the equality test in updateRegisterButtonState trims both
                // values.
                if (editable.length() >= 6 && editable.length() <= 20) {
                    isPasswordValid = true;
                } else {
                    isPasswordValid = false;
                }
            } else if (flag.equals(FLAG_PASSWORD_AGAIN)) {
                if (editable.length() >= 6 && editable.length() <= 20) {
                    isPasswordAgainValid = true;
                } else {
                    isPasswordAgainValid = false;
                }
            }
            // The state is recomputed after every edit of any field, so changing either password
            // re-checks whether the two match.
            updateRegisterButtonState(); // 设置按钮状态
        }
    }

    /**
     * The button is clickable only when all five flags are true and the trimmed passwords are
     * equal. For example, "abc123" and "abc124" both pass the length check but differ, so the
     * button stays unclickable with the unchecked background. This uses setClickable, whereas the
     * loading state uses setEnabled.
     */
    private void updateRegisterButtonState() {
        String password = registerPasswordEt.getText().toString().trim();
        String passwordAgine = registerPasswordAgine.getText().toString().trim();

        //两次密码输入一致，方可通过
        if (isPhoneValid && isCheckCodeValid && isPasswordValid && isPasswordAgainValid && isCityValid) {
            if (password.equals(passwordAgine)) {
                registerBtn.setClickable(true);
                registerBtn.setBackgroundResource(R.drawable.select_register_bg);
            } else {
                registerBtn.setClickable(false);
                registerBtn.setBackgroundResource(R.drawable.register_uncheck_bg);
            }
        } else {
            registerBtn.setClickable(false);
            registerBtn.setBackgroundResource(R.drawable.register_uncheck_bg);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Page start in onResume and page end in onPause use the same page name, so the analytics
        // records for this screen pair up.
        com.umeng.analytics.MobclickAgent.onPageStart("注册页面");
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("注册页面");
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // cancel stops further ticks, then pending tick messages are dropped so the handler does
        // not update the button after the activity is destroyed.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
