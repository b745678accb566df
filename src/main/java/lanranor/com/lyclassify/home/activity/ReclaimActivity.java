/*
 * Screen for booking a recycling pickup: on creation it loads the user's saved addresses from the
 * server, shows the first one as the contact block, and fills a grid of item categories whose
 * checks are collected into selectedItems. The user picks a half-day slot from a seven-day picker,
 * and the save button validates the slot and categories, asks for confirmation, then posts the
 * order and opens the order detail screen. Contact details are shared with other screens through
 * static fields on CacheKeys, which are written when an address loads and read back in onRestart.
 * A canSubmit flag blocks a second submission until the current one ends in an error, a cancel or
 * a server reply.
 */
package lanranor.com.lyclassify.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.LoginActivity;
import lanranor.com.lyclassify.app.MainActivity;
import lanranor.com.lyclassify.base.BaseActivity;
import lanranor.com.lyclassify.constant.CacheKeys;
import lanranor.com.lyclassify.home.adapter.CategoryCheckAdapter;
import lanranor.com.lyclassify.home.bean.AddressBean;
import lanranor.com.lyclassify.home.bean.BindReclaimJson;
import lanranor.com.lyclassify.home.bean.ReclaimDetailInfoBean;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.OkhttpUtilis;
import lanranor.com.lyclassify.utlis.OnDialogClickListener;
import lanranor.com.lyclassify.utlis.StatusBarUtil;
import lanranor.com.lyclassify.utlis.StringUtils;
import lanranor.com.lyclassify.utlis.ToastUtil;
import lanranor.com.lyclassify.utlis.UIUtils;

/**
 * 预约回收页面
 */

public class ReclaimActivity extends BaseActivity {
    @Bind(R.id.main_translucent)
    View mainTranslucent;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.service_rv)
    GridView service_rv;
    @Bind(R.id.setting_info)
    TextInputEditText setInfo;
    /**
     * Built in initServiceGrid; its check callbacks are the only writers of selectedItems and of
     * the enabled state of setInfo.
     */
    private CategoryCheckAdapter serviceAdapter;
    @Bind(R.id.ll1)
    LinearLayout mLL1;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    private Context context;
    @Bind(R.id.tv_tip)
    TextView mTvTip;
    /**
     * Decides whether the address row opens the address list or the new-address editor; set from
     * the server list and again from the cached contact fields on restart.
     */
    private boolean hasAddress;
    private List<AddressBean.AddressDataBean> addressList;
    @Bind(R.id.ll2)
    LinearLayout mLL2;
    /**
     * Cleared when a submission starts and set back on every exit path: validation message, dialog
     * cancel, server success, server error or parse failure.
     */
    private boolean canSubmit = true;

    private final int fixedCount = 3;
    /**
     * Category number to its label; unchecking stores an empty string instead of removing the key,
     * and submitReserve skips empty values.
     */
    private HashMap<Integer, String> selectedItems;
    @Bind(R.id.setting_birthday)
    TextView hday;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind so the views exist, and context must be
        // assigned before initData because the address request reads it.
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_reclaim);
        StatusBarUtil.StatusBarLightMode(this);
        ButterKnife.bind(this);
        context = this;
        initData();
    }

    private void initData() {
        fetchAddressList();
        initServiceGrid();
    }

    /**
     * Sends the user id with the operation name as a JSON body to the reservation endpoint; the
     * listener parses the reply asynchronously and only touches state when the reply code is 1.
     */
    private void fetchAddressList() {
        Map<String, String> map = new HashMap<>();
        map.put("SystemOperationType", "getReserveAddressList");
        map.put("citizenId", CacheUtils.getString(context, CacheKeys.USER_ID));
        String json = StringUtils.formatMap(map);
        OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
        okhttpUtilis.postOkhttp(ApiUrls.appReserveOrderUrl, context, json);
        okhttpUtilis.setResponse(new OkhttpUtilis.ResponseListner() {
            @Override
            public void onOkhttpResponse(String response, int id) {
                try {
                    AddressBean addressBean = new Gson().fromJson(response, AddressBean.class);
                    // Any other code, or a parse exception, leaves addressList and hasAddress
                    // unchanged, so the screen keeps its initial layout.
                    if (addressBean.code == 1) {
                        addressList = addressBean.data;
                        updateAddressState();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });
    }

    /**
     * An empty or null list sets hasAddress false without changing any view, so the contact block
     * keeps whatever visibility it had.
     */
    private void updateAddressState() {
        if (addressList != null && addressList.size() > 0) {
            hasAddress = true;
            showAddress();
        } else {
            hasAddress = false;
        }
    }

    private void showAddress() {
        // Only the first address in the server's list is shown and cached.
        AddressBean.AddressDataBean data = addressList.get(0);
        String phone = data.contactPhone;
        String nickName = data.contactPerson;
        String address;
        // When the province field equals the literal "其他", the province is left out and the
        // address starts at the city.
        if ("其他".equals(data.province)) {
            address = data.city + data.area + data.contactAddress;
        } else {
            address = data.province + data.city + data.area + data.contactAddress;
        }
        // The contact block is shown and cached only when all three values are non-empty;
        // otherwise the tip is shown instead. The texts below are set in both cases, so the hidden
        // views still hold the partial values.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(address)) {
            mLL1.setVisibility(View.VISIBLE);
            mLL2.setVisibility(View.VISIBLE);
            mTvTip.setVisibility(View.GONE);
            CacheKeys.contactPerson = nickName;
            CacheKeys.contactPhone = phone;
            CacheKeys.contactAddress = address;
        } else {
            mLL1.setVisibility(View.GONE);
            mLL2.setVisibility(View.GONE);
            mTvTip.setVisibility(View.VISIBLE);
        }
        mTvName.setText(nickName);
        mTvPhone.setText(phone);
        mTvAddress.setText(address);
    }

    private void initServiceGrid() {
        selectedItems = new HashMap<>();
        serviceAdapter = new CategoryCheckAdapter(this, new CategoryCheckAdapter.OnCategorySelectListener() {
            @Override
            public void onCategoryChecked(int category, String info) {
                // Category 4 is the free-text option: it never enters selectedItems and instead
                // enables setInfo for typing; unchecking it disables the field and clears its
                // text.
                if (category == 4) {
                    setInfo.setEnabled(true);
                } else {
                    selectedItems.put(category, info);
                }
            }

            @Override
            public void onCategoryUnchecked(int category) {
                if (category == 4) {
                    setInfo.setEnabled(false);
                    setInfo.setText("");
                } else {
                    selectedItems.put(category, "");
                }
            }
        });
        service_rv.setAdapter(serviceAdapter);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        refreshAddressView();
    }

    private void refreshAddressView() {
        String phone = CacheKeys.contactPhone;
        String nickName = CacheKeys.contactPerson;
        String address = CacheKeys.contactAddress;
        // Same visibility rule as showAddress, but here hasAddress follows the cached values
        // rather than the server list.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(address)) {
            mLL1.setVisibility(View.VISIBLE);
            mLL2.setVisibility(View.VISIBLE);
            mTvTip.setVisibility(View.GONE);
            hasAddress = true;
        } else {
            mLL1.setVisibility(View.GONE);
            mLL2.setVisibility(View.GONE);
            mTvTip.setVisibility(View.VISIBLE);
            hasAddress = false;
        }
        mTvName.setText(nickName);
        mTvPhone.setText(phone);
        mTvAddress.setText(address);
    }

    /**
     * The order serial number is passed under the extra key "bean"; backToMain then finishes this
     * screen so it is not left under the detail screen.
     */
    private void navigateToReclaimInfo(String orderId) {
        Toast.makeText(this, "预约成功", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(context, ReclaimInfoActivity.class);
        intent.putExtra("bean", orderId);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
        backToMain();
    }

    /**
     * One handler for all six clickable views, bound through the view binder's listeners; it
     * branches on the clicked view's ID.
     */
    @OnClick({R.id.toolbar_back, R.id.setting_save, R.id.toolbar_rigthTxt, R.id.setting_birthday, R.id.back_tv, R.id.rl_info})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.toolbar_back:
                backToMain();
                break;
            case R.id.back_tv:
                backToMain();
                break;
            case R.id.toolbar_rigthTxt:
                startActivity(new Intent(this, ReclaimListActivity.class));
                overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                break;

            case R.id.setting_birthday:
                showTimePicker();
                break;
            case R.id.rl_info:
                // With an address on record the user goes to the address list; without one,
                // straight to the editor with a flag telling it there is no address yet.
                if (hasAddress) {
                    intent = new Intent(context, AddressInfoListActivity.class);
                } else {
                    intent = new Intent(context, EditAddressActivity.class);
                    intent.putExtra("flag", "haveNoAddress");
                }
                startActivity(intent);
                overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                break;
            case R.id.setting_save:
                // Clearing the flag before validation means a second tap while a dialog or request
                // is pending only shows the wait message.
                if (canSubmit) {
                    canSubmit = false;
                    submitReserve();
                } else {
                    Toast.makeText(this, "数据提交中，请勿重复操作！", Toast.LENGTH_LONG).show();
                }
                break;


        }
    }

    /**
     * Builds the remark text from the checked categories plus the free-text field, checking in
     * this order: a time slot is chosen, then at least one category or the free-text option, then
     * non-empty text when that option is on.
     */
    private void submitReserve() {
        String infos = "";
        String time = hday.getText().toString().trim();
        if (TextUtils.isEmpty(time)) {
            showMessage("请选择预约上门时间");
            canSubmit = true;
        } else {
            // HashMap iteration order is unspecified, so labels are joined in key-hash order, each
            // followed by the separator "、".
            for (Integer key : selectedItems.keySet()) {
                String value = selectedItems.get(key);
                if (!"".equals(value)) {
                    infos += value + "、";
                }
            }
            //没有选择商品种类
            if (setInfo.isEnabled() || !TextUtils.isEmpty(infos)) {
                String input = setInfo.getText().toString().trim();
                if (!setInfo.isEnabled() || !TextUtils.isEmpty(input)) {
                    // When the typed text is non-empty it is appended as "其他：" plus the text.
                    // Because of the check above, infos can only be empty here if the text is
                    // non-empty, so the second half of the condition never sends an empty remark.
                    if (!"".equals(input) && input.length() != 0 || infos.trim().length() <= 0) {
                        infos += "其他：" + input;
                    } else {
                        // No typed text: drop the trailing separator, e.g. labels A and B give
                        // "A、B、" which becomes "A、B".
                        infos = infos.substring(0, infos.length() - 1);
                    }
                    confirmSubmit("确定预约回收？", infos);
                } else {
                    showMessage("请输入其他选项的具体内容");
                    canSubmit = true;
                }

            } else {
                showMessage("请选择商品类型");
                canSubmit = true;
            }
        }

    }

    private void showMessage(String msg) {
        UIUtils.initDialog(this, msg);
    }

    /**
     * The final remark is sent only when OK is tapped; cancel just re-enables submission.
     */
    private void confirmSubmit(String msg, String infos) {
        UIUtils.initDialog(this, msg, new OnDialogClickListener() {
            @Override
            public void onClickOk() {
                submitReserveOrder(infos);
            }

            @Override
            public void onClickCancle() {
                canSubmit = true;
            }
        });
    }

    /**
     * Fills the request from the displayed contact texts, so whatever showAddress or
     * refreshAddressView last wrote is what gets submitted.
     */
    private void submitReserveOrder(String infos) {
        BindReclaimJson bindJson = new BindReclaimJson();
        bindJson.setSystemOperationType("saveReserveOrder");
        bindJson.setRemark(infos);
        bindJson.setContactPerson(mTvName.getText().toString().trim());
        bindJson.setContactPhone(mTvPhone.getText().toString().trim());
        bindJson.setContactAddress(mTvAddress.getText().toString().trim());
        String time = hday.getText().toString();
        // Relies on the picker's item format "yyyy-MM-dd" plus a space plus the half-day label:
        // part 0 is the date and part 1 the label.
        bindJson.setExpectedDay(time.split(" ")[0]);

        // The morning label maps to time zone 0 and the afternoon label to 1; any other label
        // leaves the time zone unset.
        if ("上午".equals(time.split(" ")[1])) {
            bindJson.setExpectedTimeZone(0);
        } else if ("下午".equals(time.split(" ")[1])) {
            bindJson.setExpectedTimeZone(1);
        }
        bindJson.setUserId(CacheUtils.getString(this, CacheKeys.USER_ID));
        bindJson.setAccountType(CacheUtils.getInt(this, CacheKeys.ACCOUNT_TYPE));
        String path = ApiUrls.appReserveOrderUrl;
        Gson gson = new Gson();
        final String json = gson.toJson(bindJson);
        OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
        okhttpUtilis.postOkhttp(path, this, json);
        okhttpUtilis.setResponse(new OkhttpUtilis.ResponseListner() {
            @Override
            public void onOkhttpResponse(String response, int id) {
                Log.e("df", "onOkhttpResponse: " + response);
                try {
                    ReclaimDetailInfoBean dataBean = gson.fromJson(response, ReclaimDetailInfoBean.class);
                    // Code 1 means the order was saved; the order serial number from the reply is
                    // handed to the detail screen.
                    if (dataBean.getCode() == 1) {
                        String orderId = dataBean.getData().getOrdersn();
                        navigateToReclaimInfo(orderId);
                        canSubmit = true;
                    } else {
                        Toast.makeText(ReclaimActivity.this,dataBean.getMsg(),Toast.LENGTH_SHORT).show();
                        canSubmit = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShort("服务器数据异常");
                    canSubmit = true;
                }
            }

        });

    }


    private void logout(View view) {
        CacheUtils.putStringPhone(this, LoginActivity.REMEMBER_PHONE_KEY, "");
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Builds 14 half-day slots covering seven days. After 12:00 today's morning is skipped: slot 0
     * is today's afternoon, days 1 to 6 fill slots 1 to 12, and day 7 adds only its morning at
     * slot 13. At 12:00 or earlier, slots 0 and 1 are today and days 1 to 6 fill slots 2 to 13.
     */
    private void showTimePicker() {
        String[] day = new String[14];
        Log.i("chendong", "" + getCurrentHour());
        // The hour comes from getCurrentHour as 0 to 23; hour 12 itself still counts as morning.
        if (getCurrentHour() > 12) {
            String today = getCurrentDate();
            day[0] = today + " " + "下午";
            for (int i = 1; i < 8; i++) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//小写的mm表示的是分钟
                Calendar lastDate = Calendar.getInstance();
                lastDate.add(Calendar.DATE, i);
                String datetext = sdf.format(lastDate.getTime());
                // For i equal to 7, slot 14 would be past the end of the array, so only the
                // morning slot is written.
                if (i == 7) {
                    day[i * 2 - 1] = datetext + " " + "上午";
                } else {
                    day[i * 2 - 1] = datetext + " " + "上午";
                    day[i * 2] = datetext + " " + "下午";
                }
            }

        } else {
            String today = getCurrentDate();
            day[0] = today + " " + "上午";
            day[1] = today + " " + "下午";
            // In this branch the loop stops at day 6, since today already used two slots.
            for (int i = 1; i < 7; i++) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//小写的mm表示的是分钟
                Calendar lastDate = Calendar.getInstance();
                lastDate.add(Calendar.DATE, i);//把日期往后推 i 天
                String datetext = sdf.format(lastDate.getTime());
                day[i * 2] = datetext + " " + "上午";
                day[i * 2 + 1] = datetext + " " + "下午";
            }
        }

        OptionPicker picker = new OptionPicker(this, day);
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0f);
        picker.setShadowColor(Color.RED, 40);
        // Preselects the second slot: today's afternoon before noon, or tomorrow's morning after
        // noon.
        picker.setSelectedIndex(1);
        picker.setCycleDisable(true);
        picker.setTextSize(11);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                hday.setText(item);
            }
        });
        picker.show();
    }

    /**
     * Returns result code 18 to the caller, closes this screen and plays the reverse slide
     * animation.
     */
    private void backToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        setResult(18, intent);
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_rigth_out);
    }

    /**
     * Formats the current time as "yyyy-MM-dd HH:mm:ss"; characters 11 and 12 are the HH field, so
     * this returns the 24-hour hour in the device's default time zone.
     */
    public int getCurrentHour() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = formatter.format(currentTime);
        String hour = dateString.substring(11, 13);
        return Integer.parseInt(hour);
    }

    public String getCurrentDate() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(currentTime);
        return dateString;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the back key; this screen's result and exit animation are applied before
        // the default handling runs.
        if (keyCode == 4) {//KEYCODE_BACK
            backToMain();
        }
        return super.onKeyDown(keyCode, event);
    }
}
