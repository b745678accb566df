/*
 * Signs a user in with a phone number plus either a password or a four-digit SMS code. Clicks
 * arrive through the ButterKnife binder. onViewClicked validates the fields and hands off to
 * submitLogin. sendCode asks the server to text a code and starts a 61-second countdown on the
 * send button. changeLogin swaps which input group is visible. The current mode is read back from
 * the text of the change label, so changeLogin and onViewClicked must test the same string
 * resources. A reply with code 1 caches the user data, and finishOrGoHome then either closes the
 * screen or opens MainActivity, depending on the flag extra.
 */
package lanranor.com.lyclassify.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.bean.LoginBean;
import lanranor.com.lyclassify.app.bean.UserInfoBean;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.bean.BaseResponse;
import lanranor.com.lyclassify.net.callback.ResponseCallback;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.HideSoftInputUtils;
import lanranor.com.lyclassify.utlis.MD5Utils;
import lanranor.com.lyclassify.utlis.OkhttpUtilis;
import lanranor.com.lyclassify.utlis.StatusBarUtil;
import lanranor.com.lyclassify.utlis.StringUtils;

public class LoginActivity extends Activity {

    /**
     * afterTextChanged compares against these with ==, so each FieldValidWatcher must be given
     * these exact constants, not equal strings built elsewhere.
     */
    private static final String PHONE_FLAG = "phone";
    private static final String PASSWORD_FLAG = "password";
    @Bind(R.id.login)
    TextView login;
    public static String REMEMBER_PHONE_KEY = "remember_phone";
    @Bind(R.id.tv_close)
    TextView close;
    /**
     * Holds the "flag" extra. Only the value "total" makes finishOrGoHome close this screen
     * instead of opening MainActivity.
     */
    private String entryFlag;
    /**
     * The send-code button. While codeTimer runs, it shows the remaining seconds and stays
     * disabled; resetVerificationButton restores it.
     */
    @Bind(R.id.verification_code)//发送验证码
            TextView mVerificationCode;
    //验证码计时器
    private CountDownTimer codeTimer;

    @Bind(R.id.tv_title)
    TextView toolbarTitle;
    @Bind(R.id.tv_hint)//短信验证码出现
            TextView hint;
    @Bind(R.id.tv_change)//密码切换短信验证码
            TextView change;
    @Bind(R.id.forgetPwd)
    TextView forgetPwd;
    @Bind(R.id.ll_code)//四位验证码
            LinearLayout llCode;
    @Bind(R.id.ll_password)//密码
            LinearLayout llPassword;

    //验证码输入
    @Bind(R.id.et_code1) EditText etCode1;
    @Bind(R.id.et_code2) EditText etCode2;
    @Bind(R.id.et_code3) EditText etCode3;
    @Bind(R.id.et_code4) EditText etCode4;

    @Bind(R.id.login_phoneEt)
    EditText loginPhoneEt;
    @Bind(R.id.login_passwordEt)
    EditText loginPasswordEt;
    /**
     * Set by the FieldValidWatchers and read by updateLoginButton. The phone is valid only at
     * exactly 11 characters, and the password from 6 to 20.
     */
    private boolean phoneValid = false;
    private boolean passwordValid = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status flag is added before setContentView, so the layout is drawn under
        // the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_login);
        StatusBarUtil.StatusBarLightMode(this);
        // Binding must come before readIntentExtras and initViews, because both touch the bound
        // fields.
        ButterKnife.bind(this);
        readIntentExtras();
        initViews();
    }

    private void readIntentExtras() {

        entryFlag = getIntent().getStringExtra("flag");
        String jPush = getIntent().getStringExtra("jPush");
        // A "reLogin" jPush extra empties both inputs and clears cached data through CacheUtils,
        // so the forced login starts from a blank state.
        if ("reLogin".equals(jPush)) {

            loginPhoneEt.setText("");
            loginPasswordEt.setText("");
            CacheUtils.clearData(LoginActivity.this);

        }
    }

    private void initViews() {

        toolbarTitle.setText("登录");

        loginPhoneEt.addTextChangedListener(new FieldValidWatcher(PHONE_FLAG));
        loginPasswordEt.addTextChangedListener(new FieldValidWatcher(PASSWORD_FLAG));

        // Counts down 61000 ms in 1000 ms steps. l / 1000 truncates, so 60999 ms left is shown as
        // "60秒". When it runs out, onFinish re-enables the button.
        codeTimer = new CountDownTimer(1000 * 61, 1000) {
            @Override
            public void onTick(long l) {
                mVerificationCode.setText(l / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                resetVerificationButton();
            }
        };
        // One watcher instance serves all four boxes. It does not know which box changed; it only
        // moves focus to the first empty one.
        CodeFocusWatcher focsTextWatcher = new CodeFocusWatcher();
        etCode1.addTextChangedListener(focsTextWatcher);
        etCode2.addTextChangedListener(focsTextWatcher);
        etCode3.addTextChangedListener(focsTextWatcher);
        etCode4.addTextChangedListener(focsTextWatcher);
    }


    @OnClick({R.id.tv_close, R.id.login, R.id.forgetPwd, R.id.new_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_close: {
                finishOrGoHome();
                break;
            }
            case R.id.login: {
                //收起软键盘
                HideSoftInputUtils.hideSoftInput(this);

                // Rejects an empty phone or one whose trimmed length is under 11. A longer number
                // passes this check.
                if (TextUtils.isEmpty(loginPhoneEt.getText()) || loginPhoneEt.getText().toString().trim().length() < 11) {
                    ToastUtils.showLong("请输入正确手机号");
                    return;
                }
                String SystemType;
                String code = null;
                // The label reads change_account_sms only after changeLogin has shown the password
                // group, so this branch is password login and the else branch is code login.
                if (TextUtils.equals(change.getText(), getString(R.string.change_account_sms))) {//密码登陆
                    // Requires at least 6 characters after trimming. The upper limit of 20 is
                    // applied only by the watcher.
                    if (TextUtils.isEmpty(loginPasswordEt.getText()) || loginPasswordEt.getText().toString().trim().length() < 6) {
                        ToastUtils.showLong("请输入正确密码");
                        return;
                    } else {
                        SystemType = "loginCheck";
                    }

                } else {//验证码登录

                    // All four boxes must be non-empty. They are joined in order, so "1", "2",
                    // "3", "4" becomes the code "1234".
                    if (TextUtils.isEmpty(etCode1.getText())
                            || TextUtils.isEmpty(etCode2.getText())
                            || TextUtils.isEmpty(etCode3.getText())
                            || TextUtils.isEmpty(etCode4.getText())) {
                        ToastUtils.showLong("请输入正确验证码");
                        return;
                    } else {
                        SystemType = "loginByCode";
                        code = etCode1.getText().toString() + etCode2.getText().toString() + etCode3.getText().toString() + etCode4.getText().toString();
                    }
                }

                submitLogin(view, SystemType, code);

                break;
            }
            case R.id.forgetPwd: {
                openForgotPassword(view);
                break;
            }
            case R.id.new_register: {
                openRegister(view);
                break;
            }


        }
    }

    //打开注册
    private void openRegister(View view) {

        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);

    }

    //打开忘记密码
    private void openForgotPassword(View view) {
        Intent intent = new Intent(this, ForgotPasswordActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
    }


    /**
     * Builds the form for ApiUrls.loginUrl: SystemType, the trimmed phone, either the MD5 of the
     * trimmed password or the joined code, and the JPush registration id. The reply reaches the
     * listener set through setResponse.
     */
    private void submitLogin(View view, String SystemType, String code) {

        String telNo = loginPhoneEt.getText().toString().trim();
        String pwd = loginPasswordEt.getText().toString().trim();
        String password = MD5Utils.MD5(pwd);

        Map<String, String> map = new HashMap<>();
        map.put("SystemType", SystemType);
        map.put("telNo", telNo);
        // In password mode code is null, which TextUtils.isEmpty treats as empty, so only one of
        // password or code is ever put in the map.
        if (TextUtils.isEmpty(code)) {
            map.put("password", password);
        } else {
            map.put("code", code);
        }

        map.put("jpushId", JPushInterface.getRegistrationID(LoginActivity.this));
        OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
        okhttpUtilis.postOkhttp(ApiUrls.loginUrl, view, StringUtils.formatMap(map));
        okhttpUtilis.setResponse(new OkhttpUtilis.ResponseListner() {
            @Override
            public void onOkhttpResponse(String json, int method) {
                Log.e("df", "onOkhttpResponse: " + json);

                LoginBean loginBean = null;
                try {
                    // On malformed JSON, a toast is shown and loginBean stays null. Gson also
                    // returns null for a null or empty body, so both cases stop at the check
                    // below.
                    loginBean = new Gson().fromJson(json, LoginBean.class);

                } catch (JsonSyntaxException protoSyntaxException) {
                    Toast.makeText(LoginActivity.this, "服务器数据异常", Toast.LENGTH_SHORT).show();
                    protoSyntaxException.printStackTrace();


                }

                if (loginBean == null) {
                    return;
                }

                // Code 1 means success. Any other code shows the server's msg and leaves the user
                // on this screen.
                if (loginBean.getCode() == 1) {//成功

                    UserInfoBean userBean = loginBean.getData();

                    saveUserInfo(userBean);
                    finishOrGoHome();

                } else {

                    Toast.makeText(LoginActivity.this, loginBean.getMsg(), Toast.LENGTH_SHORT).show();

                }


            }
        });


    }

    /**
     * Focuses the first empty box among the first three, or else box 4, even if it is already
     * filled. For example, with boxes 1 and 3 filled, focus goes to box 2.
     */
    private void focusNextEmptyCode() {
        if (TextUtils.isEmpty(etCode1.getText())) {
            etCode1.requestFocus();
        } else if (TextUtils.isEmpty(etCode2.getText())) {
            etCode2.requestFocus();
        } else if (TextUtils.isEmpty(etCode3.getText())) {
            etCode3.requestFocus();
        } else {
            etCode4.requestFocus();
        }
    }

    private void saveUserInfo(UserInfoBean data) {

        CacheUtils.saveUserInfo(LoginActivity.this, data);

    }

    /**
     * Shared by close, back and successful login. With entryFlag "total" it only finishes,
     * returning to the caller. Otherwise it opens MainActivity first and then finishes. Both paths
     * use the same slide animation.
     */
    private void finishOrGoHome() {


        Intent intent = new Intent();
        if (entryFlag != null && entryFlag.equals("total")) {
            finish();
            overridePendingTransition(R.anim.slide_top_in, R.anim.slide_bottom_out);

        } else {
            intent.setClass(this, MainActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_top_in, R.anim.slide_bottom_out);
            finish();
        }

    }

    //输入框的监听
    class FieldValidWatcher implements TextWatcher {

        private String flag;

        public FieldValidWatcher(String flag) {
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
            // Each watcher handles only the field named by its flag, so typing in the phone box
            // never changes passwordValid.
            if (flag == PHONE_FLAG) {

                // Uses the raw, untrimmed length, so spaces count toward the 11.
                if (editable.length() == 11) {
                    phoneValid = true;
                } else {
                    phoneValid = false;
                }
            }


            if (flag == PASSWORD_FLAG) {
                if (editable.length() >= 6 && editable.length() <= 20) {
                    passwordValid = true;
                } else {
                    passwordValid = false;
                }
            }

        }
    }

    /**
     * Both flags must be true for the login button to become clickable and switch to the active
     * background.
     */
    private void updateLoginButton() {
        if (phoneValid && passwordValid) {
            login.setClickable(true);
            login.setBackgroundResource(R.drawable.select_register_bg);
        } else {
            login.setClickable(false);
            login.setBackgroundResource(R.drawable.register_uncheck_bg);
        }
    }

    //输入框的监听
    class CodeFocusWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Moves focus only when the box now holds text. Deleting a digit leaves focus where it
            // is, so the user can retype in that box.
            if (charSequence != null && charSequence.length() != 0) {
                focusNextEmptyCode();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * The back key goes through finishOrGoHome, so it leads to the same place as the close button.
     * The event is still passed to the superclass afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下键盘上返回按钮

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            finishOrGoHome();

        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Restores the label, the enabled state and the blue background that requestSmsCode changed.
     * It is called when codeTimer finishes.
     */
    private void resetVerificationButton() {
        mVerificationCode.setText(getString(R.string.verification_code));
        mVerificationCode.setEnabled(true);
        mVerificationCode.setBackground(getResources().getDrawable(R.drawable.corner_blue_textview));

    }


    @OnClick(R.id.verification_code)
    public void sendCode() {

        final String phone = loginPhoneEt.getText().toString();

        // Only emptiness is checked here, on the untrimmed text. The trimmed number is what
        // requestSmsCode sends.
        if (TextUtils.isEmpty(phone)) {

            ToastUtils.showLong( "请输入手机号");
            return;
        }

        requestSmsCode();


    }

    //验证码切换
    @OnClick(R.id.tv_change)
    public void changeLogin() {

        // If the label reads change_account_password, this shows the password group, hides the
        // code input, hint and forgetPwd, and sets the label to change_account_sms. The else
        // branch does the reverse.
        if (TextUtils.equals(change.getText(), getString(R.string.change_account_password))) {

            change.setText(R.string.change_account_sms);

            mVerificationCode.setVisibility(View.GONE);
            llCode.setVisibility(View.GONE);
            hint.setVisibility(View.GONE);

            llPassword.setVisibility(View.VISIBLE);
            forgetPwd.setVisibility(View.GONE);

        } else {

            change.setText(R.string.change_account_password);

            mVerificationCode.setVisibility(View.VISIBLE);
            llCode.setVisibility(View.VISIBLE);
            hint.setVisibility(View.VISIBLE);

            llPassword.setVisibility(View.GONE);
            forgetPwd.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Posts SystemType "sendCode", mode "6" and the trimmed phone to the same loginUrl that login
     * uses.
     */
    private void requestSmsCode() {
        Map<String, String> map = new HashMap<>();
        map.put("SystemType", "sendCode");
        map.put("mode", "6");
        map.put("telNo", loginPhoneEt.getText().toString().trim());
        HttpRequests.postWithParams(LoginActivity.this, ApiUrls.loginUrl, StringUtils.formatMap(map), new ResponseCallback<BaseResponse>() {
            @Override
            @SuppressLint("NewApi")
            public void onResponse(BaseResponse response, int id) {

                showCodeSent(response, id);

            }

            @SuppressLint("NewApi")
            public void showCodeSent(BaseResponse response, int id) {

                // Any response that reaches onResponse shows the server's msg and starts the
                // countdown, whatever that msg says. The button stays gray and disabled until
                // onFinish.
                ToastUtils.showLong(response.msg);
                codeTimer.start();
                mVerificationCode.setEnabled(false);
                mVerificationCode.setBackground(getDrawable(R.drawable.corner_gray_textview));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page tracking pairs onPageStart here with onPageEnd in onPause, using the same
        // page name.
        MobclickAgent.onPageStart("登陆");
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("登陆");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that onTick and onFinish no longer update mVerificationCode after
        // the activity is gone.
        codeTimer.cancel();


    }
}
