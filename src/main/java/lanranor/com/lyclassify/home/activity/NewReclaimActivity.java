/*
 * Screen for booking a recycling pickup. When it starts and each time it restarts, it posts a
 * getUserInfo request to the reserve endpoint, shows the default address and stores citizen ids.
 * The user then picks an account in a dialog, an address on a separate screen, a time slot in a
 * picker, toggles small items and chooses big items through BigGoodsActivity for a result. Each
 * choice is stored in fields that openBigGoods and commitOrder check before they go on.
 * commitOrder posts placeOrder, opens the order details and closes this screen.
 */
package lanranor.com.lyclassify.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.blankj.utilcode.util.ToastUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.constant.CacheKeys;
import lanranor.com.lyclassify.base.SimpleBaseActivity;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.bean.ApiResponse2;
import lanranor.com.lyclassify.net.callback.ResponseCallback;
import lanranor.com.lyclassify.home.bean.BigGoodsBean;
import lanranor.com.lyclassify.home.bean.OrderNoBean;
import lanranor.com.lyclassify.home.bean.RecyclableBean;
import lanranor.com.lyclassify.home.bean.UserRecycleInfo;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.StringUtils;
import lanranor.com.lyclassify.utlis.click.ClickUtils;

public class NewReclaimActivity extends SimpleBaseActivity {


    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.iv_small)
    ImageView mIvSmall;
    @Bind(R.id.iv_big)
    ImageView mIvBig;
    @Bind(R.id.et_mark)
    EditText mEtMark;
    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_account)
    TextView mTvAccount;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    /**
     * Stays in step with smallItems and smallCount. When true, the list holds exactly one entry
     * and the count is 1.
     */
    private boolean smallSelected = false;
    private int smallCount = 0;
    /**
     * Replaced by the "num" extra that BigGoodsActivity returns, and added to smallCount for the
     * total shown and submitted.
     */
    private int bigCount = 0;
    private static final int REQUEST_CODE_SMALL = 1;
    /**
     * The only request code that onActivityResult handles.
     */
    private static final int REQUEST_CODE_BIG = 2;
    // 存储用户选择后返回的相关参数
    private String selectedCitizenId; // 用户选择的账号的 citizenId
    UserRecycleInfo userInfo;  // 用户相关信息
    UserRecycleInfo.AddressInfo addressInfo;   // 当前使用的地址
    private String expectedDay;  // 用户选择的日期
    /**
     * 0 means morning and 1 means afternoon. The picker sets it, and it is 0 until a slot is
     * picked.
     */
    private int expectedTimeZone = 0;
    private String citizenId;  // 订单列表使用的 citizenId
    private String ownerCitizenId;   // accountType 为 1 的账号的 citizenId
    /**
     * Null until the first result comes back. It is passed back to BigGoodsActivity as the "type"
     * extra.
     */
    List<BigGoodsBean.BigType.ChildType> selectedBigTypes;  // 用户选择的大件所属的子品类
    /**
     * Set only by the account dialog. commitOrder refuses to submit while it is empty.
     */
    private String accountId;
    private int accountType;    // 用户账号类型

    // 用户选择的小件物品
    List<RecyclableBean> smallItems = new ArrayList<RecyclableBean>();
    // 用户选择的大件物品
    List<RecyclableBean> bigItems = new ArrayList<RecyclableBean>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_reclaim;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        loadUserInfo();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        super.initData();

        loadUserInfo();

    }

    // 加载用户相关信息
    private void loadUserInfo() {
        // The SystemType value selects the operation on the shared appReserveUrl. The phone number
        // comes from the local cache.
        Map<String, String> map = new HashMap<>();
        map.put("SystemType", "getUserInfo");
        map.put("telNo", CacheUtils.getString(mContext, CacheKeys.TEL_NO));
        HttpRequests.postWithParams(this, ApiUrls.appReserveUrl, StringUtils.formatMap(map), new ResponseCallback<ApiResponse2<UserRecycleInfo>>() {
            @Override
            public void onResponse(ApiResponse2<UserRecycleInfo> response, int id) {
                // Only code 1 is handled. Any other response leaves the previous userInfo and
                // address as they were, with no message.
                if (response.code == 1) {
                    userInfo = response.data;

                    // 地址显示默认的，如果没有默认的，就显示请选择地址
                    showDefaultAddress();

                    // 只有一个账号时取第一个，否则取第二个
                    if (userInfo.accountInfo.size() == 1){
                        citizenId = userInfo.accountInfo.get(0).citizenId;
                    }else if (userInfo.accountInfo.size() > 1){
                        citizenId = userInfo.accountInfo.get(1).citizenId;
                    }

                    // 找到 accountType 为 1 的账号的 citizenId
                    for (UserRecycleInfo.AccountInfo accountInfo : userInfo.accountInfo){
                        if (accountInfo.accountType == 1){
                            ownerCitizenId = accountInfo.citizenId;
                        }
                    }
                }
            }
        });
    }

    /**
     * 设置默认地址
     */
    private void showDefaultAddress() {
        // When the address view is not bound, nothing is updated, and addressInfo keeps its old
        // value.
        if (mTvAddress != null) {
            List<UserRecycleInfo.AddressInfo> addressInfoList = userInfo.address;
            // The first address marked "1" wins. Without one, addressInfo is cleared, so the
            // big-item and submit steps ask for an address.
            for (UserRecycleInfo.AddressInfo addressInfo : addressInfoList) {
                if ("1".equals(addressInfo.isDefault)) {   // 找到了默认的地址
                    // The parts are joined with no separator between them.
                    String regionStr = addressInfo.province + addressInfo.city + addressInfo.area + addressInfo.streetName;
                    mTvAddress.setText(regionStr);
                    this.addressInfo = addressInfo;
                    return;
                }
            }
            mTvAddress.setText("请选择地址");
            this.addressInfo = null;
        }

    }

    @OnClick({R.id.iv_back, R.id.back_tv,R.id.cv_account, R.id.cv_address, R.id.cv_time, R.id.tv_right, R.id.iv_small, R.id.iv_big, R.id.tv_commit})
    public void onViewClicked(View view) {
        // Clicks are dispatched by view id only after ClickUtils.clickable accepts them.
        if (ClickUtils.clickable(view)){
            switch (view.getId()) {
                case R.id.iv_back:
                case R.id.back_tv:  // 返回按钮
                    goBack();
                    break;
                case R.id.tv_right:  // 预约记录按钮
                    // 跳转到订单查询界面
                    Intent orderList = new Intent(mContext, OrderListActivity.class);

                    // Null when the user has no accounts or user info has not loaded yet.
                    orderList.putExtra("citizenId",citizenId);
                    openActivity(orderList);
                    break;
                case R.id.cv_account:  // 用户选择当前下单的账号
                    chooseAccount();
                    break;
                case R.id.cv_address:  // 选择地址
                    Intent intent = new Intent(mContext, RecycleAddressActivity.class);
                    openActivity(intent);
                    break;
                case R.id.cv_time:   // 选择回收时间
                    chooseTime();
                    break;
                case R.id.iv_small:   // 添加小件
                    toggleSmallSelection();
                    break;
                case R.id.iv_big:   // 添加大件
                    openBigGoods();
                    break;
                case R.id.tv_commit:   // 提交预约信息
                    commitOrder();
                    break;
            }
        }
    }

    /**
     * 打开添加大件的页面
     */
    private void openBigGoods() {
        // 判断用户是否添加了地址信息
        if (addressInfo == null){
            ToastUtils.showShort("请先选择地址");
            return;
        }
        
        // 判断用户有没有选择账户
        if (TextUtils.isEmpty(selectedCitizenId)) {
            ToastUtils.showShort("请先选择账号");
            return;
        }

        Intent data = new Intent(mContext, BigGoodsActivity.class);
        data.putExtra("streetId", addressInfo.streetId);
        data.putExtra("citizenId", selectedCitizenId);
        data.putExtra("accountType", accountType);
        // Null on the first visit. Later it carries the previous choice back to BigGoodsActivity.
        data.putExtra("type", (Serializable) selectedBigTypes);
        openActivityForResult(data, REQUEST_CODE_BIG);
    }

    /**
     * 接收选择大件页面返回的数据
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not consulted, so any result for this request that carries data is
        // applied.
        if (requestCode == REQUEST_CODE_BIG  && data != null) {   // 返回当前选择的大件数量
            // Falls back to 0 when the extra is absent, and the icon below then resets.
            bigCount = data.getIntExtra("num",0);

            // 用户选择的子品类
            selectedBigTypes = (List<BigGoodsBean.BigType.ChildType>) data.getSerializableExtra("types");

            // 封装成上传用的参数类型; the new selection replaces the old one, as the count does
            bigItems.clear();
            if (selectedBigTypes != null) {
                for (BigGoodsBean.BigType.ChildType childType :  selectedBigTypes) {
                    // Adds one entry per chosen child type. It differs from the small-item entry
                    // only in its last argument: 1 here, 0 for small items.
                    bigItems.add(new RecyclableBean(childType.name,1,1));
                }
            }

            // The icon follows the returned count, not the size of bigItems.
            if (bigCount > 0){
                mIvBig.setImageResource(R.drawable.pic_arrow_down_selected);
            }else {
                mIvBig.setImageResource(R.drawable.pic_arrow_bg_right);
            }
            refreshTotalCount();
        }
    }

    /**
     *  确定是否上门取小件
     */
    private void toggleSmallSelection() {
        // The icon is chosen from the state before the flip, so selecting shows the selected
        // arrow.
        mIvSmall.setImageResource(smallSelected ? R.drawable.pic_arrow_bg_down : R.drawable.pic_arrow_down_selected);
        smallSelected = !smallSelected;
        if (smallSelected){  // 选中了小件
            smallItems.add(new RecyclableBean("小件",1,0));
            smallCount ++;
        }else {
            // While selected, smallItems holds exactly one entry, so removing index 0 undoes the
            // earlier add.
            smallItems.remove(0);
            smallCount --;
        }
        refreshTotalCount();
    }

    /**
     * 提交订单
     */
    private void commitOrder() {
        // 校验账户号码
        if (TextUtils.isEmpty(accountId)) {
            ToastUtils.showShort("请先选择账户");
            return;
        }

        // 校验地址
        if (addressInfo == null) {
            ToastUtils.showShort("请先确定回收地址");
            return;
        }

        // 校验日期
        if (TextUtils.isEmpty(expectedDay)) {
            ToastUtils.showShort("请先确定回收时间");
            return;
        }

        // 物品数量
        int totalCount = smallCount + bigCount;
        if (totalCount <= 0) {
            ToastUtils.showShort("请先选择需要回收的物品");
            return;
        }


        // onAfter dismisses this dialog whatever the outcome of the request.
        mLoadingDialog.show(); // 提交数据，弹出进度条
        Map<String, String> map = new HashMap<>();
        map.put("SystemType", "placeOrder");  // 预约下单
        map.put("accountId", accountId);
        map.put("accountType", accountType + "");
        map.put("expectedDay", expectedDay);
        map.put("expectedTimeZone", expectedTimeZone + "");
        map.put("remark", mEtMark.getText().toString().trim());
        map.put("contactPerson", addressInfo.contactPerson);
        map.put("contactPhone", addressInfo.contactPhone);
        map.put("contactAddress", addressInfo.contactAddress);
        map.put("streetName", addressInfo.streetName);
        // Comes from the same dialog callback that sets accountId, so it is filled in once the
        // accountId check has passed.
        map.put("citizenId", selectedCitizenId);
        map.put("communityId", addressInfo.communityId);
        // Both lists are sent as JSON array strings. An empty list is sent as well.
        map.put("recyclable", StringUtils.parseToJsonArray(smallItems));
        map.put("bigRecyclable", StringUtils.parseToJsonArray(bigItems));
        HttpRequests.postWithParams(this, ApiUrls.appReserveUrl, StringUtils.formatMap(map), new ResponseCallback<ApiResponse2<OrderNoBean>>() {
            @Override
            public void onResponse(ApiResponse2<OrderNoBean> response, int id) {
                if (response.code == 1) {
                    ToastUtils.showShort("预约成功");
                    OrderNoBean orderNoBean = response.data;
                    Intent intent = new Intent(mContext, RecycleOrderDetailsActivity.class);
                    intent.putExtra("orderNo", orderNoBean.ordersn);  // 订单号
                    intent.putExtra("flag", 1);  // 标记为预约成功后进入详情页面
                    openActivity(intent);
                    // Closing this screen after opening the details screen means going back from
                    // the details skips this form.
                    goBack();
                } else {
                    ToastUtils.showShort(response.msg);
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * 弹出账号选择列表
     */
    private void chooseAccount() {
        // Returns silently until user info has loaded with at least one account.
        if (userInfo == null || userInfo.accountInfo == null || userInfo.accountInfo.size() == 0){
            return;
        }

        if (mTvAccount != null) {
            final List<UserRecycleInfo.AccountInfo> accountInfoList = userInfo.accountInfo;
            List<String> hostNameList = new ArrayList<String>();
            for (UserRecycleInfo.AccountInfo accountInfo : accountInfoList) {
                // Labels are account number followed by host name. The list index is used as the
                // position in accountInfoList, so every account gets a label.
                String nameStr = (accountInfo.hostNo == null ? "" : accountInfo.hostNo)
                        + (accountInfo.hostName == null ? "" : accountInfo.hostName);
                // Used when both the number and the name are missing.
                if (TextUtils.isEmpty(nameStr)) {  // 户主姓名未登记
                    nameStr = "环保人士";
                }
                hostNameList.add(nameStr);
            }
            final String[] stringItems = new String[hostNameList.size()];
            hostNameList.toArray(stringItems);
            final com.flyco.dialog.widget.ActionSheetDialog dialog = new com.flyco.dialog.widget.ActionSheetDialog(mContext, stringItems, null);
            dialog.isTitleShow(false).show();
            dialog.setOnOperItemClickL(new com.flyco.dialog.listener.OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The dialog position indexes stringItems and accountInfoList alike, because
                    // both were built in the same order.
                    mTvAccount.setText(stringItems[position]);
                    selectedCitizenId = accountInfoList.get(position).citizenId;
                    accountId = accountInfoList.get(position).accountId;
                    accountType = accountInfoList.get(position).accountType;
                    dialog.dismiss();
                }
            });
        }
    }


    /**
     * 刷新选择的回收物品
     */
    private void refreshTotalCount() {
        if (mTvContent != null){
            int total = smallCount + bigCount;
            String showStr = "已选择" + total + "项回收物";
            mTvContent.setText(showStr);
        }
    }

    /**
     * 选择回收时间
     */
    private void chooseTime() {
        if (mTvTime != null) {
            // Holds 14 slots of half a day each, and both branches fill every index. At 14:00, day
            // 1 afternoon goes to index 0, days 2 to 7 go to indices 1 to 12 (for example i=2
            // fills 1 and 2), and day 8 morning goes to 13. Before 13:00, days 1 to 7 fill indices
            // 0 to 13 in pairs.
            String[] day = new String[14];
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");  // 定义日期格式

            // An hour above 12 means 13:00 or later, so 12:59 still counts as before.
            if (getCurrentHour() > 12){   // 13点及以后，从第二天下午开始，到第八天上午
                for (int i = 1; i < 9; i++) {
                    Calendar lastDate = Calendar.getInstance();// 可以对每个时间域单独修改
                    lastDate.add(Calendar.DATE, i);// 日期加i天
                    String str = sdf.format(lastDate.getTime());
                    if (i == 1){   // 只在下午有选择
                        day[0] = str + " 下午";
                    }else if(i == 8){  // 只在上午有选择
                        day[13] = str +" 上午";
                    }else { // 上下午都可以选择
                        day[(i-1) * 2 - 1] =  str + " 上午";
                        day[(i-1) * 2] =  str + " 下午";
                    }
                }
            }else {   // 13点之前，之后 7 天可以选择，上下两个时间段
                for (int i = 1; i < 8; i++) {
                    Calendar lastDate = Calendar.getInstance();// 可以对每个时间域单独修改
                    lastDate.add(Calendar.DATE, i);// 日期加i天
                    String str = sdf.format(lastDate.getTime());
                    day[(i-1) * 2] =  str + " 上午";
                    day[(i-1) * 2 + 1] =  str + " 下午";
                }
            }


            OptionPicker picker = new OptionPicker(this, day);
            picker.setCanceledOnTouchOutside(false);
            picker.setDividerRatio(0.0F);
            picker.setShadowColor(Color.RED, 40);
            // The picker opens on the second slot, not the first.
            picker.setSelectedIndex(1);
            picker.setCycleDisable(true);
            picker.setTextSize(11);
            picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int index, String item) {
                    mTvTime.setText(item);
                    // Each item is "yyyy-MM-dd" followed by a space and a period label. The date
                    // part becomes expectedDay, and the label sets the time zone.
                    expectedDay = item.split(" ")[0];

                    if ("上午".equals(item.split(" ")[1])){
                        expectedTimeZone = 0;
                    }else if ("下午".equals(item.split(" ")[1])){
                        expectedTimeZone = 1;
                    }
                }
            });
            picker.show();
        }

    }

    /**
     * Characters 11 and 12 of the "yyyy-MM-dd HH:mm:ss" string are the 24-hour hour, so the result
     * ranges from 0 to 23 in the default time zone.
     */
    public  int getCurrentHour() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // HH表示24小时；hh表示12小时
        String dateString = formatter.format(currentTime);
        String time = dateString.substring(11, 13);  //时间
        return Integer.parseInt(time);
    }

    /**
     * Returns today's date as yyyy-MM-dd in the device's default time zone.
     */
    public  String getCurrentDate() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(currentTime);
        return dateString;
    }
}
