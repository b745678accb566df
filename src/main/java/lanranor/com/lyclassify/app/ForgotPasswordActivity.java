/*
 * Screen for resetting a password by phone: the user requests an SMS code, then submits the phone,
 * the code and a new password typed twice. Text watchers update four validity flags on every edit
 * and recompute whether the submit button is clickable. The code button starts a one-minute
 * countdown once the server accepts the send request. A background Timer posts ticks to a
 * main-thread Handler, which alone changes the button text, and onDestroy stops both. When the
 * launching intent carries a flag extra, the phone field is filled from the cache and locked.
 */
package lanranor.com.lyclassify.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.Timer;
import java.util.TimerTask;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.bean.CheckBean;
import lanranor.com.lyclassify.app.bean.RegisterBean;
import lanranor.com.lyclassify.app.bean.RegisterJsonBean;
import lanranor.com.lyclassify.app.bean.TelBean;
import lanranor.com.lyclassify.base.BaseActivity;
import lanranor.com.lyclassify.constant.CacheKeys;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.HideSoftInputUtils;
import lanranor.com.lyclassify.utlis.MD5Utils;
import lanranor.com.lyclassify.utlis.OkhttpUtilis;
import lanranor.com.lyclassify.utlis.StatusBarUtil;

public class ForgotPasswordActivity extends BaseActivity {
	
	@Bind(R.id.toolbar_back)
	ImageView toolbarBack;
	@Bind(R.id.toolbar_title)
	TextView toolbarTitle;
	@Bind(R.id.forgot_phone_et)
	TextInputEditText forgotPhoneEt;
	@Bind(R.id.forgot_checkCode_et)
	TextInputEditText forgotCheckCodeEt;
	@Bind(R.id.forgot_checkCode_btn)
	Button forgotCheckCodeBtn;
	@Bind(R.id.forgot_password_et)
	TextInputEditText forgotPasswordEt;
	@Bind(R.id.forgot_password_agine)
	TextInputEditText forgotPasswordAgine;
	@Bind(R.id.forgot_btn)
	Button forgotBtn;
	/**
	 * Keys that tell an InputWatcher which field it watches; afterTextChanged compares them with
	 * equals.
	 */
	private static final String phoneFlag = "phone";
	private static final String checkFlag = "check";
	private static final String passwordFlag = "password";
	private static final String passwordAgineFlag = "password_agine";
	/**
	 * Per-field validity, written only by InputWatcher and read by updateSubmitButton. All start
	 * false, so submit stays disabled until every field passes.
	 */
	private boolean phoneValid = false;
	private boolean checkValid = false;
	private boolean passwordValid = false;
	private boolean passwordAgineValid = false;
	boolean hasIntentFlag = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		
		setContentView(R.layout.activity_forgot_password);
		
		StatusBarUtil.StatusBarLightMode(this);
		
		ButterKnife.bind(this);
		
		readIntentFlag();
		
		initViews();
	}
	
	/**
	 * Only the presence of the flag extra matters; its value is never read.
	 */
	private void readIntentFlag() {
		Intent intent = getIntent();
		if (intent != null && intent.hasExtra("flag")){
			hasIntentFlag = true;
		}else {
			hasIntentFlag = false;
		}
	}
	
	private void initViews() {
		toolbarBack.setVisibility(View.VISIBLE);
		toolbarTitle.setText("忘记密码");
		
		// Watchers are added before the cached phone is set below, so that setText fires the phone
		// watcher and sets phoneValid for an 11-character cached number.
		forgotPhoneEt.addTextChangedListener(new InputWatcher(phoneFlag));
		forgotCheckCodeEt.addTextChangedListener(new InputWatcher(checkFlag));
		forgotPasswordEt.addTextChangedListener(new InputWatcher(passwordFlag));
		forgotPasswordAgine.addTextChangedListener(new InputWatcher(passwordAgineFlag));
		
		//带有 flag 时使用缓存的手机号，并禁止修改
		if (hasIntentFlag){
			forgotPhoneEt.setText(CacheUtils.getString(this, CacheKeys.TEL_NO));
			forgotPhoneEt.setEnabled(false);
		}
		updateSubmitButton();
	}
	
	private int countdownSeconds = 60;
	//1：倒计时减一秒；2：倒计时结束，恢复按钮
	private Handler countdownHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1){
				countdownSeconds--;
				forgotCheckCodeBtn.setText(countdownSeconds + " s");
			}else if (msg.what == 2){
				// Cancelling here as well as in the timer task stops any further ticks. Resetting
				// to 60 lets the next successful send run a full minute again.
				countdownTimer.cancel();
				countdownSeconds = 60;
				forgotCheckCodeBtn.setClickable(true);
				forgotCheckCodeBtn.setText("获取验证码");
				forgotCheckCodeBtn.setBackgroundResource(R.drawable.select_check_bg);
			}
		}
	};
	private Timer countdownTimer;
	
	/**
	 * Validates one field by raw length after each edit, stores the result in the matching flag
	 * and rechecks the submit button. Lengths are not trimmed here, unlike in updateSubmitButton.
	 */
	class InputWatcher implements TextWatcher{
		
		private final String flag;
		
		public InputWatcher(String flag) {
			this.flag = flag;
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
		}
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		
		}
		
		@Override
		public void afterTextChanged(Editable editable) {
			
			if (flag.equals(phoneFlag)) {
				if (editable.length() == 11){
					phoneValid = true;
				}else {
					phoneValid = false;
				}
			}else if (flag.equals(checkFlag)){
				if (editable.length() == 4){
					checkValid = true;
				}else {
					checkValid = false;
				}
			}else if (flag.equals(passwordFlag)){
				// Both password fields accept 6 to 20 characters inclusive, so 5 or 21 characters
				// clear the flag.
				if (editable.length() >= 6 && editable.length() <= 20){
					passwordValid = true;
				}else {
					passwordValid = false;
				}
			}else if (flag.equals(passwordAgineFlag)){
				if (editable.length() >= 6 && editable.length() <= 20){
					passwordAgineValid = true;
				}else {
					passwordAgineValid = false;
				}
			}
			
			updateSubmitButton();
		}
	}
	
	/**
	 * Enables submit only when all four flags hold and the trimmed passwords match. With 'abc123'
	 * in both fields it turns clickable with the active background. With 'abc123' against 'abc124'
	 * it stays disabled, even though both lengths pass.
	 */
	private void updateSubmitButton() {
		String password = forgotPasswordEt.getText().toString().trim();
		String passwordAgine = forgotPasswordAgine.getText().toString().trim();
		if (phoneValid && checkValid && passwordValid && passwordAgineValid){
			if (password.equals(passwordAgine)) {
				forgotBtn.setClickable(true);
				forgotBtn.setBackgroundResource(R.drawable.select_register_bg);
			} else {
				forgotBtn.setClickable(false);
				forgotBtn.setBackgroundResource(R.drawable.register_uncheck_bg);
			}
		}else {
			forgotBtn.setClickable(false);
			forgotBtn.setBackgroundResource(R.drawable.register_uncheck_bg);
		}
	}
	
	@OnClick({R.id.toolbar_back, R.id.forgot_checkCode_btn, R.id.forgot_btn})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.toolbar_back:
				closeActivity();
				break;
			case R.id.forgot_checkCode_btn:
				sendCheckCode(view);
				break;
			case R.id.forgot_btn:
				resetPassword(view);
				break;
		}
	}
	
	/**
	 * 重置密码
	 *
	 * @param view
	 */
	private void resetPassword(View view) {
		
		HideSoftInputUtils.hideSoftInput(this);
		
		String telNo = forgotPhoneEt.getText().toString().trim();
		String code = forgotCheckCodeEt.getText().toString().trim();
		String password = forgotPasswordEt.getText().toString().trim();
		
		// Only the MD5 of the trimmed password is sent; the repeat field is left out because
		// updateSubmitButton already required it to match.
		password = MD5Utils.MD5(password);
		
		RegisterJsonBean jsonBean = new RegisterJsonBean();
		jsonBean.setSystemType("resetPassword");
		jsonBean.setTelNo(telNo);
		jsonBean.setCode(code);
		jsonBean.setPassword(password);
		
		String json = new Gson().toJson(jsonBean);
		OkhttpUtilis utilis = new OkhttpUtilis();
		// Both requests go to the same loginUrl and are told apart by the systemType field in the
		// JSON body.
		utilis.postOkhttp(ApiUrls.loginUrl, view, json);
		utilis.setResponse(new OkhttpUtilis.ResponseListner() {
			@Override
			public void onOkhttpResponse(String response, int id) {
				
				Log.e("df", "onOkhttpResponse: " + response);
				try {
					
					// A code of 1 means success and closes the screen; any other code shows the
					// server message. Any exception while parsing or reading the bean is caught
					// and only printed, leaving the form as it is.
					RegisterBean bean = new Gson().fromJson(response, RegisterBean.class);
					if (bean.getCode() == 1){
						closeActivity();
					}else {
						Toast.makeText(ForgotPasswordActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
					}
					
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Checks the phone again because the code button works regardless of phoneValid. Empty input
	 * and a wrong length get separate toasts, and a wrong length also clears the field, which
	 * through its watcher resets phoneValid to false.
	 */
	private void sendCheckCode(View view) {
		String telNo = forgotPhoneEt.getText().toString().trim();
		if (!TextUtils.isEmpty(telNo)){
			if (telNo.length() == 11){
				TelBean telBean = new TelBean();
				telBean.setSystemType("sendCode");
				telBean.setTelNo(telNo);
				telBean.setMode("2");
				
				String json = new Gson().toJson(telBean);
				OkhttpUtilis utilis = new OkhttpUtilis();
				utilis.postOkhttp(ApiUrls.loginUrl, view, json);
				utilis.setResponse(new OkhttpUtilis.ResponseListner() {
					@Override
					public void onOkhttpResponse(String response, int id) {
						
						Log.e("df", "onOkhttpResponse: " + response);
						try {
							
							CheckBean bean = new Gson().fromJson(response, CheckBean.class);
							if (bean.getCode() == 1){
								startCountdown();
							}else {
								Toast.makeText(ForgotPasswordActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
							}
							
						}catch (Exception e){
							e.printStackTrace();
						}
					}
				});
			}else {
				Toast.makeText(this, "手机号码不正确", Toast.LENGTH_SHORT).show();
				forgotPhoneEt.setText("");
			}
		}else {
			Toast.makeText(this, "手机号码未输入", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Locks the code button and ticks once a second from a fresh Timer, with the first tick at
	 * once. Starting from 60, the button reads '59 s' immediately; after the count reaches 0, a
	 * later tick sends message 2 to restore it. Any earlier timer is cancelled first, so two
	 * timers never tick into the same counter.
	 */
	private void startCountdown() {
		forgotCheckCodeBtn.setClickable(false);
		forgotCheckCodeBtn.setBackgroundResource(R.drawable.register_uncheck_bg);
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		countdownTimer = new Timer();
		countdownTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				if (countdownSeconds == 0){
					countdownTimer.cancel();
					countdownHandler.sendEmptyMessage(2);
				}else {
					countdownHandler.sendEmptyMessage(1);
				}
			}
		}, 0, 1000);
	}
	
	@Override
	protected void onDestroy() {
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		countdownHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
	/**
	 * Shared by the back button and a successful reset; the slide animation is applied right after
	 * finish.
	 */
	private void closeActivity() {
		finish();
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_rigth_out);
	}
}
