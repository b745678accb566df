/*
 * Screen for adding (type 1) or editing (type 2) a recycling pickup address. initData reads the
 * mode and the owner id, and in edit mode fills the form from the passed address; initContent
 * fetches the city tree that the region popup needs. The region popup and the community popup
 * write the chosen province, city, area, street and community into shared fields. submitAddress
 * checks the form, posts those fields together with the typed text and closes the screen once the
 * server returns code 1.
 */
package lanranor.com.lyclassify.home.activity;

import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.constant.CacheKeys;
import lanranor.com.lyclassify.base.SimpleBaseActivity;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.bean.ApiResponse2;
import lanranor.com.lyclassify.net.bean.BaseResponse;
import lanranor.com.lyclassify.net.callback.ResponseCallback;
import lanranor.com.lyclassify.home.bean.AddressDetailsBean;
import lanranor.com.lyclassify.home.bean.CommunitListBean;
import lanranor.com.lyclassify.home.bean.UserRecycleInfo;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.StringUtils;
import lanranor.com.lyclassify.utlis.ToastUtil;
import lanranor.com.lyclassify.view.AddressPopWindow;
import lanranor.com.lyclassify.view.CommunitPopWindow;

/**
 * 描述: 回收地址的编辑 界面
 */
public class EditRecycleAddressActivity extends SimpleBaseActivity {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.tied_name)
    TextInputEditText mTiedName;
    @Bind(R.id.tied_phone)
    TextInputEditText mTiedPhone;
    @Bind(R.id.tv_region)
    TextView mTvRegion;
    @Bind(R.id.tv_host)
    TextView mTvHost;
    @Bind(R.id.tied_address)
    TextInputEditText mTiedAddress;
    @Bind(R.id.ll_root)
    LinearLayout mLlRoot;
    @Bind(R.id.tv_save)
    TextView mTvCommit;

    /**
     * Read from the "type" intent extra with a default of 0, so a missing extra sets neither
     * button text nor a SystemType on save.
     */
    int type;   // 1 添加 2编辑
    /**
     * Stays null until the getCityInfo request succeeds; showRegionPopup refuses to open while it
     * is null.
     */
    AddressDetailsBean cityInfo;
    UserRecycleInfo.AddressInfo addressInfo;

    /**
     * The region fields are filled either from the edited address or from the region popup, and
     * are sent as-is on save.
     */
    String province;
    String city;
    String area;
    String streetName;
    String streetId;
    String communityId;
    /**
     * Sent as the owner of the address.
     */
    String citizenId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_recycle_address;
    }

    @Override
    protected void initView() {
        setupTitleBar();
        // Only modes 1 and 2 change the save button text; any other value keeps the layout's own
        // text.
        switch (type){
            case 1:
                mTvCommit.setText("添加地址");
                break;
            case 2:
                mTvCommit.setText("保存地址");
                break;
        }
    }

    private void setupTitleBar(){
        mTvRight.setVisibility(View.GONE);
        mTvTitle.setText("编辑地址");
    }

    @Override
    protected void initData() {
        super.initData();
        type = getIntent().getIntExtra("type",0);
        // Citizens are identified by their cached citizen id, and every other user type by the
        // cached account id.
        int userType = CacheUtils.getInt(mContext,CacheKeys.KEY_USER_TYPE);
        if(userType == CacheKeys.USER_TYPE_CITIZEN) {
            citizenId = CacheUtils.getString(mContext, CacheKeys.KEY_CITIZEN_ID);
        }else {
            citizenId = CacheUtils.getString(mContext, CacheKeys.KEY_ACCOUNT_ID);
        }
        switch (type){
            case 2:
                // Edit mode copies the stored selection into the fields first, so saving without
                // reopening either popup resends the same province, street and community ids.
                addressInfo = (UserRecycleInfo.AddressInfo) getIntent().getSerializableExtra("addressInfo");
                province = addressInfo.province;
                city = addressInfo.city;
                area = addressInfo.area;
                communityId = addressInfo.communityId;
                streetName = addressInfo.streetName;
                streetId = addressInfo.streetId;

                mTiedName.setText(addressInfo.contactPerson);
                mTiedPhone.setText(addressInfo.contactPhone);
                // Pieces are joined with no separator, for example "P", "C", "A" and street "S"
                // give "PCAS".
                String regionStr = addressInfo.province+addressInfo.city+addressInfo.area+addressInfo.streetName;
                mTvRegion.setText(regionStr);
                mTvHost.setText(addressInfo.communityName);
                mTiedAddress.setText(addressInfo.specificAddress);
                break;
        }
    }

    @Override
    protected void initContent() {
        super.initContent();
        Map<String,String> map = new HashMap<>();
        map.put("SystemType","getCityInfo");
        // Loads the region tree once, when the screen opens.
        HttpRequests.postWithParams(this, ApiUrls.appReserveUrl, StringUtils.formatMap(map), new ResponseCallback<ApiResponse2<AddressDetailsBean>>() {

            @Override
            public void onResponse(ApiResponse2<AddressDetailsBean> o, int id) {
                onCityInfoResponse((ApiResponse2) o, id);
            }

            public void onCityInfoResponse(ApiResponse2<AddressDetailsBean> response, int id) {
                // Any code other than 1 leaves cityInfo null, and the region popup then only shows
                // a toast.
                if(response.code == 1){
                    cityInfo = response.data;
                }
            }});
    }

    @OnClick({R.id.back_tv, R.id.iv_back,R.id.tv_region, R.id.tv_host, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
            case R.id.iv_back:
                goBack();
                break;
            case R.id.tv_region:
                // Changing the region resets the community label to its placeholder, so
                // submitAddress rejects the form until a community in the new region is picked.
                mTvHost.setText("选择小区");
                hideKeyboard(view);
                showRegionPopup();
                break;
            case R.id.tv_host:
                hideKeyboard(view);
                loadCommunities();
                break;
            case R.id.tv_save:
                submitAddress();
                break;
        }
    }

    /**
     * 加载小区情况
     */
    private void loadCommunities(){
        // A community list needs a street, so this refuses while the region label is empty or
        // still shows its placeholder.
        if(TextUtils.isEmpty(mTvRegion.getText().toString().trim()) || "选择省市区街道".equals(mTvRegion.getText().toString().trim())) {
            ToastUtils.showShort("请先选择所在地区");
            return;
        }
        if(TextUtils.isEmpty(mTvHost.getText().toString().trim())){
            ToastUtils.showShort("请先选择小区");
            return;
        }
        Map<String,String> map = new HashMap<>();
        map.put("SystemType","getCommunity");
        // The street chosen in the region popup (or taken from the edited address) is sent under
        // the key "munitid".
        map.put("munitid",streetId);
        HttpRequests.postWithParams(this, ApiUrls.appReserveUrl, StringUtils.formatMap(map), new ResponseCallback<ApiResponse2<CommunitListBean>>() {

            @Override
            public void onResponse(ApiResponse2<CommunitListBean> o, int id) {
                onCommunityResponse((ApiResponse2) o, id);
            }

            public void onCommunityResponse(ApiResponse2<CommunitListBean> response, int id) {
                if(response.code == 1){
                    CommunitListBean communitListBean = response.data;
                    showCommunityPopup(communitListBean);
                }else {
                    ToastUtils.showShort(response.msg);
                }
            }});
    }

    private void showCommunityPopup(CommunitListBean communitListBean) {
        // A null body, null list or zero-length list all end in the same "not supported in this
        // area" toast.
        if(communitListBean == null || communitListBean.communityList == null || communitListBean.communityList.size() == 0){
            ToastUtils.showShort("该地区暂时不支持该功能");
            return;
        }
        CommunitPopWindow communitPopWindow = new CommunitPopWindow(mContext,communitListBean);
        // 显示窗口
        communitPopWindow.showAtLocation(mLlRoot,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        // 背景变暗
        WindowManager.LayoutParams[] params = {getWindow().getAttributes()};
        // The attributes sit in a one-slot array so the dismiss listener can replace the element
        // while the local stays effectively final.
        params[0].alpha = 0.7f;
        getWindow().setAttributes(params[0]);

        // 设置Popupwindow的结束事件
        communitPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity when the popup closes, undoing the 0.7 dim set when it
                // opened.
                params[0] = getWindow().getAttributes();
                params[0].alpha = 1f;
                getWindow().setAttributes(params[0]);
            }
        });

        communitPopWindow.setOnClickListener(new CommunitPopWindow.CommunitItemClickListener() {
            @Override
            public void onItemClick(View v, CommunitListBean.CommunitBean communitBean) {
                // The label and communityId are updated together; the label is what submitAddress
                // checks and sends as communityName.
                mTvHost.setText(communitBean.communityName);
                communityId = communitBean.communityId;
            }
        });
    }

    private void showRegionPopup() {
        // Guards against a tap before the getCityInfo response has arrived or after it failed.
        if (cityInfo == null) {
            ToastUtil.showShort("无位置信息！");
            return;
        }
        AddressPopWindow addressPopWindow = new AddressPopWindow(mContext, cityInfo);
        // 显示窗口
        addressPopWindow.showAtLocation(mLlRoot,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        addressPopWindow.setOnClickListener(new AddressPopWindow.AddressSelectListener() {
            @Override
            public void onAddressSelected(String province, String city, String area,String street,String streetId) {
                // Stores all five parts for submitAddress and loadCommunities, then shows them
                // joined the same way initData does.
                EditRecycleAddressActivity.this.province = province;
                EditRecycleAddressActivity.this.city = city;
                EditRecycleAddressActivity.this.area = area;
                EditRecycleAddressActivity.this.streetName = street;
                EditRecycleAddressActivity.this.streetId = streetId;
                String addressStr = province+city+area+street;
                EditRecycleAddressActivity.this.mTvRegion.setText(addressStr);
            }
        });
    }

    private void submitAddress() {
        // 获取联系人信息
        String name = mTiedName.getText().toString().trim();
        // Checks run in order (name, phone, phone format, region, community) and stop at the first
        // failure, so only one toast appears.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入联系人");
            return;
        }
        // 获取联系人电话

        String phone = mTiedPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入联系电话");
            return;
        }
        // 判断联系电话的格式是否正确
        if (!StringUtils.isPhone(phone)) {
            ToastUtils.showShort("输入联系电话格式不正确");
            return;
        }
        // 获取所在地区信息 以及小区信息
        if (TextUtils.isEmpty(mTvRegion.getText().toString().trim()) || "选择省市区街道".equals(mTvRegion.getText().toString().trim())) {
            ToastUtils.showShort("请选择具体的省市区街道");
            return;
        }
        if (TextUtils.isEmpty(mTvHost.getText().toString().trim()) || "选择小区".equals(mTvHost.getText().toString().trim())) {
            ToastUtils.showShort("请选择具体的小区");
            return;
        }
        // Shown before the request; the onAfter callback below dismisses it.
        mLoadingDialog.show();
        Map<String,String> map = new HashMap<>();
        map.put("contactPerson",name);
        map.put("contactPhone",phone);
        map.put("province",province);
        map.put("city",city);
        map.put("area",area);
        // Region parts are joined directly, and street, community and detail follow with spaces;
        // "P", "C", "A", street "S", community "H" and detail "12" give "PCA S H 12".
        String contactAddress = province+city+area+" "+streetName+" "+mTvHost.getText().toString().trim()+" "+mTiedAddress.getText().toString();
        map.put("contactAddress",contactAddress);
        // Every saved address is sent with the default flag set.
        map.put("isDefault","1");
        map.put("citizenId",citizenId);
        map.put("streetId",streetId);
        map.put("communityId",communityId);
        map.put("streetName",streetName);
        map.put("communityName",mTvHost.getText().toString().trim());
        map.put("specificAddress",TextUtils.isEmpty(mTiedAddress.getText().toString())? "":mTiedAddress.getText().toString());
        // Type 1 posts addAddress; with any other type no SystemType key is added.
        switch (type){
            case 1:
                map.put("SystemType","addAddress");
                break;
            case 2:
                // Editing must name the stored address id, taken from the intent extra read in
                // initData.
                map.put("addrId",addressInfo.addrId);
                map.put("SystemType","updateAddress");
                break;
        }
        HttpRequests.postWithParams(this, ApiUrls.appReserveUrl, StringUtils.formatMap(map), new ResponseCallback<BaseResponse>() {

            @Override
            public void onResponse(BaseResponse o, int id) {
                onSaveResponse(o, id);
            }

            // The server message is toasted whatever the outcome, and only code 1 closes the
            // screen.
            public void onSaveResponse(BaseResponse response, int id) {
                ToastUtils.showShort(response.msg);
                if(response.code == 1) {
                    goBack();
                }
            }

            // Dismissing here rather than in onSaveResponse keeps the dialog handling separate
            // from the result code.
            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                mLoadingDialog.dismiss();
            }
        });
    }

    // 隐藏键盘
    public static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method reports it is active, using the view's
        // application window token.
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }
}
