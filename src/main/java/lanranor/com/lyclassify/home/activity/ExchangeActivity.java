/*
 * Looks up a citizen's points balance and then exchanges part or all of it through a POST to the
 * shop-management endpoint. onCreate binds the views, reads the qrCode and userid extras, and
 * loads the citizen at once when a qrCode is present. Otherwise the user types an 11-digit phone
 * number and taps search. Both lookups store their result in citizenInfo, which gates the
 * all-exchange and submit actions, and the text watcher clears it when the typed phone no longer
 * matches. A submit that times out triggers refundScore with the same amounts and the first
 * exchangeTime.
 */
package lanranor.com.lyclassify.home.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;

import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.BaseActivity;
import lanranor.com.lyclassify.constant.CacheKeys;
import lanranor.com.lyclassify.home.bean.CitizenInfoByQrCodeBean;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.callback.ResponseCallback;
import lanranor.com.lyclassify.net.bean.ApiResponse2;
import lanranor.com.lyclassify.net.bean.BaseResponse;
import lanranor.com.lyclassify.utlis.ExchangeInputFilter;
import lanranor.com.lyclassify.utlis.StatusBarUtil;
import lanranor.com.lyclassify.utlis.StringUtils;
import lanranor.com.lyclassify.utlis.click.ClickUtils;

import okhttp3.Call;
import okhttp3.Request;

public class ExchangeActivity extends BaseActivity {

    //标题栏
    @Bind(R.id.back)
    ImageView toolbarBack;
    @Bind(R.id.tv_title)
    TextView toolbarTitle;
    //拥有者名
    @Bind(R.id.exchange_hostName)
    TextView exchangeHostName;
    //拥有者身份证
    @Bind(R.id.exchange_hostNo)
    TextView exchangeHostNo;
    //拥有者手机号
    @Bind(R.id.exchange_phone)
    EditText exchangePhone;
    //输入的兑换积分
    @Bind(R.id.exchange_inputCur)
    EditText exchangeInputCur;
    //全部兑现
    @Bind(R.id.exchange_allExchange)
    TextView exchangeAllExchange;
    //积分值
    @Bind(R.id.tv_num)
    TextView tvNum;
    //查询
    @Bind(R.id.tv_search)
    TextView tvSearch;
    //提交兑换
    @Bind(R.id.exchange_newExchange)
    TextView exchangeNewExchange;
    @Bind(R.id.main_translucent)
    View mainTranslucent;

    /**
     * A non-empty qrCode puts the screen in QR mode: search is hidden, the phone field is
     * disabled, and enabling submit no longer depends on the phone length.
     */
    private String qrCode;
    /**
     * Sent as "userid" in both the exchange request and the refund request.
     */
    private String userId;

    private ProgressDialog loadingDialog;
    private ProgressDialog spareDialog;
    /**
     * Stays null until a lookup returns code 1 with data. The watcher resets it in phone mode, and
     * the all-exchange and submit actions refuse to run while it is null.
     */
    private CitizenInfoByQrCodeBean.DataBean citizenInfo;



    /**
     * Set on the first submit attempt and reused by later attempts and by refundScore, so a refund
     * carries the same exchange time as the order it reverses.
     */
    private String exchangeTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The translucent-status flag is added before the layout is inflated.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_exchange);
        StatusBarUtil.StatusBarLightMode(this);
        // Binding has to come before readIntentExtras, initViews and the query, because they all
        // touch bound fields.
        ButterKnife.bind(this);
        // The extras are read first because queryCitizenByQrCode depends on qrCode.
        readIntentExtras();
        initViews();
        queryCitizenByQrCode();
    }

    private void readIntentExtras() {
        qrCode = getIntent().getStringExtra("qrCode");
        userId = getIntent().getStringExtra("userid");

    }

    /**
     * Does nothing when qrCode is empty, which leaves the search button as the only way to load a
     * citizen.
     */
    private void queryCitizenByQrCode() {
        if (!TextUtils.isEmpty(qrCode)) {
            tvSearch.setVisibility(View.INVISIBLE);
            //隐藏查询按钮，禁用手机号输入框
            exchangePhone.setHint("");
            exchangePhone.setEnabled(false);

            //网络请求拿到value值
            Map<String, String> map = new HashMap<>();
            map.put("SystemType", "getCitizenInfoByQrCode");
            map.put("qrCode", qrCode);
            HttpRequests.getWithParams(this, ApiUrls.shopManageGetUrl, StringUtils.formatMap(map), new ResponseCallback<ApiResponse2<CitizenInfoByQrCodeBean.DataBean>>() {
                @Override
                public void onResponse(ApiResponse2<CitizenInfoByQrCodeBean.DataBean> response, int id) {
                    handleResponse(response, id);
                }

                public void handleResponse(ApiResponse2<CitizenInfoByQrCodeBean.DataBean> data, int id) {
                    // A code other than 1 shows the message and closes the screen. A code of 1
                    // with null data only shows the message and stays open.
                    if (data.code == 1) {
                        citizenInfo = data.getData();
                        if (citizenInfo != null) {
                            int intCurrency = citizenInfo.getIntCurrency();
                            // Only an exact 0 goes to the no-score dialog. Any other value,
                            // negative ones included, fills the form.
                            if (intCurrency == 0) {
                                //没有积分的时候，停留在此页面
                                showNoScoreDialog(citizenInfo);
                            } else {
                                //有积分，填充数据
                                fillCitizenInfo(citizenInfo);
                            }
                        } else {
                            ToastUtils.showShort(data.msg);
                        }
                    } else {
                        //提示，关闭页面
                        ToastUtils.showShort(data.msg);
                        finish();
                    }
                }

                @Override
                public void onBefore(Request request, int id) {
                    super.onBefore(request, id);

                    // The dialog is created once (indeterminate, not cancelable) and reused by
                    // every later lookup or submit.
                    if (loadingDialog == null) {
                        //加载框
                        loadingDialog = ProgressDialog.show(ExchangeActivity.this, "", "正在加载中...", true, false);
                    } else {
                        loadingDialog.show();
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    //关闭加载框
                    loadingDialog.dismiss();

                }

                @Override
                public void onAfter(int id) {
                    super.onAfter(id);
                    //关闭加载框
                    loadingDialog.dismiss();
                }

            });

        }
    }

    //根据手机号查询用户信息
    private void queryCitizenByTel(Map map) {

        // Unlike the QR path, a zero balance is filled like any other value, and a failure code
        // only shows a message without closing the screen.
        HttpRequests.getWithParams(this, ApiUrls.shopManageGetUrl, StringUtils.formatMap(map), new ResponseCallback<ApiResponse2<CitizenInfoByQrCodeBean.DataBean>>() {
            @Override
            public void onResponse(ApiResponse2<CitizenInfoByQrCodeBean.DataBean> response, int id) {
                handleResponse(response, id);
            }

            public void handleResponse(ApiResponse2<CitizenInfoByQrCodeBean.DataBean> data, int id) {
                if (data.code == 1) {
                    citizenInfo = data.getData();
                    if (citizenInfo != null) {

                        fillCitizenInfo(citizenInfo);
                    } else {
                        ToastUtils.showShort(data.msg);
                    }
                } else {
                    ToastUtils.showShort(data.msg);
                }
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);

                if (loadingDialog == null) {
                    loadingDialog = ProgressDialog.show(ExchangeActivity.this, "", "正在加载中...", true, false);
                } else {
                    loadingDialog.show();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                loadingDialog.dismiss();

            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                loadingDialog.dismiss();
            }
        });

    }

    //没有积分，弹窗提示
    private void showNoScoreDialog(CitizenInfoByQrCodeBean.DataBean citizenInfo) {

        String hostName = citizenInfo.getHostName();
        String hostNo = citizenInfo.getHostNo();
        String mobilephone = citizenInfo.getMobilephone();
        // The citizen's details are filled in before the dialog appears, so they are visible
        // behind it.
        exchangeHostName.setText(hostName);
        exchangeHostNo.setText(hostNo);
        exchangePhone.setText(mobilephone);

        final AlertDialog unEnterDialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its window content is replaced, and its views are then looked
        // up inside that window.
        unEnterDialog.show();
        unEnterDialog.getWindow().setContentView(R.layout.dialog_unenter);
        unEnterDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView title = (TextView) unEnterDialog.getWindow().findViewById(R.id.dialog_title);
        TextView open = (TextView) unEnterDialog.getWindow().findViewById(R.id.dialog_submit);
        title.setText("当前没有可用积分");
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭页面
                unEnterDialog.dismiss();
                // Closing from the dialog ends the flow, so a QR lookup with a zero balance never
                // reaches the exchange form.
                closeWithAnimation();

            }
        });

    }

    private void fillCitizenInfo(CitizenInfoByQrCodeBean.DataBean citizenInfo) {

        //正常流程
        String hostName = citizenInfo.getHostName();
        String hostNo = citizenInfo.getHostNo();
        String mobilephone = citizenInfo.getMobilephone();
        int intCurrencySum = citizenInfo.getIntCurrency();
        exchangeHostName.setText(hostName);
        exchangeHostNo.setText(hostNo);
        // This setText fires the watcher. Because citizenInfo is already assigned and the text
        // equals its mobile number, the watcher does not clear it.
        exchangePhone.setText(mobilephone);
        // Shown for display only. fillAllScore and submitExchange read the balance from
        // citizenInfo, not from this text.
        tvNum.setText(intCurrencySum + "");

    }

    private void initViews() {
        toolbarBack.setVisibility(View.VISIBLE);
        toolbarTitle.setText("积分兑换");

        //输入框监听
        ExchangeInputWatcher textWatcher = new ExchangeInputWatcher();
        exchangePhone.addTextChangedListener(textWatcher);
        exchangeInputCur.addTextChangedListener(textWatcher);

        //输入框进行过滤
        InputFilter[] filters = {new ExchangeInputFilter()};
        // Only the amount field gets ExchangeInputFilter. The phone field is unfiltered.
        exchangeInputCur.setFilters(filters);
    }

    @OnClick({R.id.back, R.id.tv_search, R.id.exchange_allExchange, R.id.exchange_newExchange})
    public void onViewClicked(View view) {
        // Clicks rejected by ClickUtils.clickable are ignored entirely.
        if (ClickUtils.clickable(view)) {
            switch (view.getId()) {
                case R.id.back:
                    closeWithAnimation();
                    break;
                case R.id.tv_search:
                    //查询
                    if (exchangePhone.getText().length() == 11) {
                        hideKeyboard(exchangePhone);
                        Map<String, String> map = new HashMap<>();
                        map.put("SystemType", "getCitizenInfoByTel");
                        map.put("tel", exchangePhone.getText().toString());
                        queryCitizenByTel(map);
                    } else {
                        Toast.makeText(ExchangeActivity.this, "手机号无效", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.exchange_allExchange:
                    //全部兑换
                    if (citizenInfo == null) {
                        Toast.makeText(ExchangeActivity.this, "没有用户信息", Toast.LENGTH_SHORT).show();
                    } else {
                        fillAllScore(view);
                    }
                    break;
                case R.id.exchange_newExchange:
                    //提交兑换
                    if (citizenInfo == null) {
                        Toast.makeText(ExchangeActivity.this, "没有用户信息", Toast.LENGTH_SHORT).show();
                    } else {
                        submitExchange(view);
                    }
                    break;

            }
        }

    }

    private void submitExchange(View view) {

        // Because exchangeTime is set only while it is empty, a resubmit after a timeout keeps the
        // first attempt's time.
        if (TextUtils.isEmpty(exchangeTime)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            exchangeTime = sdf.format(new Date(System.currentTimeMillis()));
        }

        final String citizenId = citizenInfo.getCitizenId();
        final String cur = exchangeInputCur.getText().toString().toString();

        // An empty field or a value of 0 stops the exchange before any request is made.
        if (TextUtils.isEmpty(cur) || Integer.valueOf(cur) == 0) {
            Toast.makeText(ExchangeActivity.this, "不能兑换", Toast.LENGTH_SHORT).show();
        } else {
            final Map<String, String> map = new HashMap<>();
            map.put("SystemType", "exchahgeScore");
            map.put("citizenId", citizenId);
            map.put("userid", userId);
            map.put("userType", citizenInfo.getUserType() + "");
            map.put("exchangeTime", exchangeTime);
            final Integer curRecycle = Integer.valueOf(cur);
            // Worked example: with a balance of 120, an input of 130 is rejected here, while an
            // input of 50 sends intCurrency "70" and exchangeInt "50".
            if (curRecycle > citizenInfo.getIntCurrency()) {
                Toast.makeText(ExchangeActivity.this, "输入积分大于可用积分", Toast.LENGTH_SHORT).show();
            } else {
                //请求后台兑换数据
                map.put("intCurrency", String.valueOf(citizenInfo.getIntCurrency() - curRecycle));
                map.put("exchangeInt", cur);
                HttpRequests.postWithParams(this, ApiUrls.shopManagePostUrl, StringUtils.formatMap(map), new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response, int id) {
                        handleResult(response, id);
                    }

                    public void handleResult(BaseResponse data, int id) {
                        // On code 1 the screen closes and CacheKeys.FLAG_SERVER is set. The server
                        // message is shown in both the success and failure cases.
                        if (data.code == 1) {
                            //关闭当前页面
                            closeWithAnimation();
                            //兑换成功，设置标记
                            CacheKeys.FLAG_SERVER = true;
                        }
                        ToastUtils.showShort(data.msg);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only a socket timeout starts a refund. Any other error just shows a
                        // failure toast.
                        if (e instanceof SocketTimeoutException) {
                            ToastUtils.showShort("订单超时，请再次提交");
                            // The remaining balance is recomputed from citizenInfo when the error
                            // arrives, matching the value posted in the exchange request.
                            refundScore(citizenId, String.valueOf(citizenInfo.getIntCurrency() - curRecycle), cur);
                            return;
                        }
                        ToastUtils.showShort("请求服务器失败");
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        if (loadingDialog == null) {
                            loadingDialog = ProgressDialog.show(ExchangeActivity.this, "", "正在加载中...", true, false);
                        } else {
                            loadingDialog.show();
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        loadingDialog.dismiss();
                    }

                });
            }
        }
    }


    /**
     * Posts a "refund" request with the same citizen, amounts, userType and original exchangeTime,
     * plus a fresh refundTime. Success is silent, failures show a message, and no loading dialog
     * is used.
     */
    private void refundScore(String citizenId, String intCurrency, String exchangeInt) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String new_TIME = sdf.format(new Date(System.currentTimeMillis()));

        Map<String, String> map = new HashMap<>();
        map.put("SystemType", "refund");
        map.put("citizenId", citizenId);
        map.put("userid", userId);
        map.put("intCurrency", intCurrency);
        map.put("exchangeInt", exchangeInt);
        map.put("userType", citizenInfo.getUserType() + "");
        map.put("exchangeTime", exchangeTime);
        map.put("refundTime", new_TIME);
        HttpRequests.postWithParams(this, ApiUrls.shopManagePostUrl, StringUtils.formatMap(map), new ResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response, int id) {
                handleResult(response, id);
            }

            public void handleResult(BaseResponse data, int id) {
                if (data.code != 1) {
                    ToastUtils.showShort(data.msg);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort("积分退还失败");
            }
        });

    }

    /**
     * Uses the application window token and acts only when the input method manager reports an
     * active input.
     */
    public static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果软键盘时打开的，则关闭它
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    //全部兑换
    private void fillAllScore(View view) {
        int intCurrencySum = citizenInfo.getIntCurrency();
        if (intCurrencySum > 0) {
            // Writing the full balance into the amount field fires the watcher, which can enable
            // submit.
            exchangeInputCur.setText(intCurrencySum + "");
        } else {
            Snackbar.make(view, "当前没有可用积分兑换", Snackbar.LENGTH_LONG).show();
        }
    }

    //返回键关闭页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through closeWithAnimation so the slide transition is applied.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeWithAnimation();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void closeWithAnimation() {
        finish();
        // The transition is overridden right after finish so that it applies to this close.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_rigth_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses a dialog that is still showing so it does not outlive the activity's window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    //输入框变化监听
    class ExchangeInputWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Comparing the Editable by reference identifies the phone field. In phone mode,
            // changing the number away from the looked-up mobile clears citizenInfo, so a new
            // search is needed before exchanging.
            if (s == exchangePhone.getText() && TextUtils.isEmpty(qrCode) && citizenInfo != null && !TextUtils.equals(s.toString(), citizenInfo.getMobilephone())) {
                citizenInfo = null;
            }
            // Example: in phone mode with 10 digits and an amount of "5", submit stays disabled.
            // In QR mode any non-empty amount enables it.
            if ((!TextUtils.isEmpty(qrCode) || exchangePhone.getText().length() == 11) && exchangeInputCur.getText().length() > 0) {
                exchangeNewExchange.setBackgroundResource(R.drawable.corner_blue_shadow);
                exchangeNewExchange.setEnabled(true);
            } else {
                exchangeNewExchange.setBackgroundResource(R.drawable.corner_blue_transparency_shadow);
                exchangeNewExchange.setEnabled(false);
            }
        }
    }

}
