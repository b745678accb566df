/*
 * Lets the user add a new reserve address or edit an existing one and submit it to the server.
 * initData reads the launching intent, which carries either an address to edit plus an operation
 * type, or a flag saying the user has no address yet. initContent fills the form from that
 * address, and the region row opens a picker that sets province, city and area. The save button
 * validates the form into a parameter map and posts it. On a success code the contact details may
 * be copied into static cache fields before the screen closes.
 */
package lanranor.com.lyclassify.home.activity;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import java.util.HashMap;
import java.util.Map;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.constant.CacheKeys;
import lanranor.com.lyclassify.base.SimpleBaseActivity;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.home.bean.AddressBean;
import lanranor.com.lyclassify.utlis.AddressPickTask;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.OkhttpUtilis;
import lanranor.com.lyclassify.utlis.StringUtils;
import lanranor.com.lyclassify.utlis.UIUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EditAddressActivity extends SimpleBaseActivity {

    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.tiet_name)
    TextInputEditText mTietName;
    @Bind(R.id.tiet_phone)
    TextInputEditText mTietPhone;
    @Bind(R.id.tiet_address)
    TextInputEditText mTietAddress;
    @Bind(R.id.tv_city_info)
    TextView mTvCityInfo;

    /**
     * Any value other than 0 or 1 sends no operation type at all.
     */
    int operationType = 0;  //默认为0是增加，1为编辑
    String addressId = "";
    String province = "";    //省份
    String city = "";    //地级市
    String area = "";    //市或区、县级市

    AddressBean.AddressDataBean addressBean;
    /**
     * This is false only when the intent's flag is "haveNoAddress", and then a successful save
     * also writes the contact into CacheKeys.
     */
    boolean hasAddress = true;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_address;
    }


    @Override
    protected void initContent() {
        // The form is filled only when initData found an address to edit; for a new address the
        // fields start empty and the region strings stay "".
        if (addressBean != null) {
            mTietName.setText(addressBean.contactPerson);
            mTietPhone.setText(addressBean.contactPhone);
            mTietAddress.setText(addressBean.contactAddress);
            province = addressBean.province;
            city = addressBean.city;
            area = addressBean.area;
            String newProvinceStr = StringUtils.checkProvince(province);
            // When checkProvince returns "其他", the province is left out and the label shows only
            // city plus area.
            String cityInfo = "其他".equals(newProvinceStr) ? city + area : newProvinceStr + city + area;
            mTvCityInfo.setText(cityInfo);
        }
    }

    @Override
    protected void initData() {
        super.initData();

        Intent data = getIntent();
        // The address extra takes priority: when it is present the flag extra is never read, so
        // hasAddress stays true.
        if (data != null && data.hasExtra("address")) {
            addressBean = data.getParcelableExtra("address");
            // Appending "" turns the numeric id into the string later sent as addrId.
            addressId = addressBean.addrId + "";
            operationType = data.getIntExtra("type", 0);
        } else if (data!= null && data.hasExtra("flag")) {
            String flag = data.getStringExtra("flag");
            hasAddress = !"haveNoAddress".equals(flag);
        }

    }

    @OnClick({R.id.back_tv, R.id.rl_address, R.id.btn_save_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.rl_address:
                showAddressPicker(view);
                break;
            case R.id.btn_save_address:
                submitAddress();
                break;
        }
    }

    /**
     * 提交地址信息到服务器，先检查地址信息的正确，再提交
     */
    private void submitAddress() {
        Map<String, String> map = new HashMap<>();
        map.put("citizenId", CacheUtils.getString(mContext, CacheKeys.citizenIdKey));

        // Checks run in form order, and each failure shows a dialog and returns, so only a fully
        // valid map reaches postAddress.
        String nameStr = mTietName.getText().toString().trim();
        if (TextUtils.isEmpty(nameStr)) {
            UIUtils.initDialog(mContext, "请输入联系人");
            return;
        } else {
            map.put("contactPerson", nameStr);
        }
        String phoneStr = mTietPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneStr)) {
            UIUtils.initDialog(mContext, "请输入联系电话");
            return;
        } else if (!StringUtils.isPhone(phoneStr)) {
            UIUtils.initDialog(mContext, "联系电话格式不正确");
            return;
        } else {
            map.put("contactPhone", phoneStr);
        }
        String addressDetailStr = mTietAddress.getText().toString().trim();
        if (TextUtils.isEmpty(addressDetailStr)) {
            UIUtils.initDialog(mContext, "请输入详细地址");
            return;
        } else {
            map.put("contactAddress", addressDetailStr);
        }
        // Province itself is not tested here. A region that was never picked leaves city and area
        // as "", which shows the prompt.
        if (TextUtils.isEmpty(area) || TextUtils.isEmpty(city)) {
            UIUtils.initDialog(mContext, "请选择省市区");
            return;
        } else {
            map.put("province", province);
            map.put("city", city);
            map.put("area", area);
        }

        if (operationType == 0) {
            map.put("SystemOperationType", "addReserveAddress");
        } else if (operationType == 1){
            map.put("SystemOperationType", "updateReserveAddress");
            map.put("addrId", addressId);
            // Updates always send isDefault as "0".
            map.put("isDefault", 0 + "");
        }

        postAddress(map);

    }
    /**
     * 没有地址时，记下联系人、电话和完整地址
     */
    private void saveAddressToCache() {
        if (!hasAddress) {
            // The trimmed form values go into static fields of CacheKeys, with region and detail
            // address joined into one string the same way the region label is built.
            CacheKeys.contactPerson = mTietName.getText().toString().trim();
            CacheKeys.contactPhone = mTietPhone.getText().toString().trim();
            String newProvinceStr = StringUtils.checkProvince(province);
            CacheKeys.contactAddress = "其他".equals(newProvinceStr) ? city + area + mTietAddress.getText().toString().trim() :  newProvinceStr + city + area + mTietAddress.getText().toString().trim();
        }
    }
    /**
     * 提交数据到服务器
     * @param map 编辑后的地址信息复合，map类型
     */
    private void postAddress(Map<String, String> map) {
        String json = StringUtils.formatMap(map);
        OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
        okhttpUtilis.postOkhttp(ApiUrls.appReserveOrderUrl, mContext, json);
        okhttpUtilis.setResponse(new OkhttpUtilis.ResponseListner() {
            @Override
            public void onOkhttpResponse(String response, int id) {
                JSONObject jsonObject = null;
                try {
                    // A malformed response only prints the stack trace and then returns, leaving
                    // the screen open with no message.
                    jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonObject == null) {
                    return;
                }
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("msg");
                // The server message is toasted for every parsed reply, success or not; only code
                // 1 saves and closes.
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                if (code == 1) {
                    //操作成功，记下联系人信息，然后关闭页面
                    saveAddressToCache();
                    finish();
                }
            }
        });
    }

    /**
     *  显示地址选择信息
     * @param view  获取父容器
     */
    private void showAddressPicker(final View view) {
        AddressPickTask task = new AddressPickTask(this);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                Snackbar.make(view, "数据初始化失败", Snackbar.LENGTH_LONG).show();
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // The picked names replace the fields that submitAddress checks, so once a region
                // is chosen the region check passes.
                EditAddressActivity.this.province = province.getAreaName();
                EditAddressActivity.this.city = city.getAreaName();
                EditAddressActivity.this.area = county.getAreaName();
                String newProvinceStr = StringUtils.checkProvince(EditAddressActivity.this.province);
                String cityInfo = "其他".equals(newProvinceStr) ? EditAddressActivity.this.city + EditAddressActivity.this.area : newProvinceStr + EditAddressActivity.this.city + EditAddressActivity.this.area;
                mTvCityInfo.setText(cityInfo);
            }
        });
        // The picker opens at the edited address's region, or at a fixed default region when
        // adding a new address.
        if (addressBean != null) {
            task.execute(addressBean.province, addressBean.city, addressBean.area);
        } else {
            task.execute("浙江", "杭州", "上城区");
        }
    }

}
