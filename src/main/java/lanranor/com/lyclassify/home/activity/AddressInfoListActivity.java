/*
 * Shows the user's saved contact addresses, marks one as selected, and copies that entry's person,
 * phone and joined address into static CacheKeys fields. loadAddressList posts a request and fills
 * the adapter and those fields from the reply. It runs from initData and again from onRestart, so
 * coming back from the edit screen reloads the list. The selected index is kept both in
 * selectedPosition and in CacheKeys.ADDRESS_POSITION. Item taps, edits and deletes come in through
 * the adapter's listener callbacks.
 */
package lanranor.com.lyclassify.home.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.constant.CacheKeys;
import lanranor.com.lyclassify.base.SimpleBaseActivity;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.home.adapter.AddressInfoListAdapter;
import lanranor.com.lyclassify.home.bean.AddressBean;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.OkhttpUtilis;
import lanranor.com.lyclassify.utlis.OnClickOkListener;
import lanranor.com.lyclassify.utlis.StringUtils;
import lanranor.com.lyclassify.utlis.UIUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联系人地址列表
 */
public class AddressInfoListActivity extends SimpleBaseActivity implements AddressInfoListAdapter.OnAddressItemClickListener {


    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.rv_address)
    RecyclerView mRvAddress;

    //适配器
    AddressInfoListAdapter addressAdapter;
    /**
     * Set from the latest successful load and indexed by the adapter callbacks; deleteAddress
     * removes rows from it in place.
     */
    List<AddressBean.AddressDataBean> addressList;//适配器填充的bean对象
    /**
     * Index into addressList, refreshed from CacheKeys.ADDRESS_POSITION before each load.
     */
    int selectedPosition = 0;//选择项的位置（或点击项）

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_info_list;
    }

    @Override
    protected void initView() {
        addressAdapter = new AddressInfoListAdapter();
        addressAdapter.setOnItemClickListener(this);
        mRvAddress.setLayoutManager(new LinearLayoutManager(mContext));
        mRvAddress.setAdapter(addressAdapter);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reading the shared position again picks up a choice saved while this screen was stopped,
        // before the list is fetched again.
        selectedPosition = CacheKeys.ADDRESS_POSITION;
        loadAddressList();
    }

    @Override
    protected void initData() {
        super.initData();
        selectedPosition = CacheKeys.ADDRESS_POSITION;
        loadAddressList();
    }

    //========================================访问网络，下载数据=========================================


    /**
     * 获取联系人信息
     */
    private void loadAddressList() {
        String SystemOperationType = "getReserveAddressList";
        Map<String, String> map = new HashMap<>();
        // The server picks its action from SystemOperationType, and formatMap turns the map into
        // the post body.
        map.put("SystemOperationType", SystemOperationType);
        map.put("citizenId", CacheUtils.getString(mContext, CacheKeys.CITIZEN_ID));
        String postData = StringUtils.formatMap(map);
        OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
        okhttpUtilis.postOkhttp(ApiUrls.appReserveOrderUrl, mContext, postData);
        okhttpUtilis.setResponse(new OkhttpUtilis.ResponseListner() {
            @Override
            public void onOkhttpResponse(String content, int id) {
                AddressBean addressBean;
                try {
                    // Malformed content makes Gson throw; the trace is printed and the reply is
                    // dropped, leaving the list as it was.
                    addressBean = new Gson().fromJson(content, AddressBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // A code of 1 means success; a null bean, as for empty content, does nothing.
                if (addressBean != null && addressBean.code == 1) {
                    addressList = addressBean.data;//适配器填充的bean对象
                    // Only a non-empty list refreshes the contact fields; an empty one leaves
                    // their earlier values in CacheKeys.
                    if (addressList != null && addressList.size() > 0) {
                        fillContactInfo(addressList.get(selectedPosition));
                    }
                    // The selection is set before the data so that the redraw already highlights
                    // the chosen row.
                    addressAdapter.setSelectedIndex(selectedPosition);
                    addressAdapter.setAddresses(addressList);
                    addressAdapter.notifyDataSetChanged();
                } else if (addressBean != null) {
                    Toast.makeText(mContext, addressBean.msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @OnClick({R.id.back_tv, R.id.btn_add_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_tv://返回
                finish();
                break;
            case R.id.btn_add_address://添加联系人
                // Opens EditAddressActivity with no extras, unlike onEditClick, which passes the
                // row and type 1.
                Intent iAdd = new Intent(mContext, EditAddressActivity.class);
                startActivity(iAdd);
                overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                break;
        }
    }

    //========================================address适配器接口实现=========================================


    /**
     * 点击条目的回调方法
     *
     * @param v   点击的View控件
     * @param pos 点击的位置
     */
    @Override
    public void onStatusClick(View v, int pos) {
        // The static position is what loadAddressList and deleteAddress read back, so it is saved
        // before the screen closes.
        CacheKeys.ADDRESS_POSITION = pos;//保存选中项的位置
        fillContactInfo(addressList.get(pos));
        selectedPosition = pos;
        addressAdapter.setSelectedIndex(pos);
        addressAdapter.notifyDataSetChanged();
        // Picking an entry closes the list; the choice is passed on only through the static
        // CacheKeys fields.
        finish();
    }

    /**
     * 保存指定的联系人信息
     *
     * @param addressDataBean
     */
    private void fillContactInfo(AddressBean.AddressDataBean addressDataBean) {
        String newProvinceStr;
        // A null entry leaves the cached contact fields untouched.
        if (addressDataBean != null) {
            CacheKeys.contactPerson = addressDataBean.contactPerson;//联系人
            CacheKeys.contactPhone = addressDataBean.contactPhone;//电话
            newProvinceStr = StringUtils.checkProvince(addressDataBean.province);//省
            // When checkProvince returns "其他", the province is left out. For example, province P,
            // city B, area C and street D give "BCD" in that case and otherwise the checked
            // province followed by "BCD".
            CacheKeys.contactAddress = "其他".equals(newProvinceStr) ? addressDataBean.city + addressDataBean.area + addressDataBean.contactAddress//地址
                    : newProvinceStr + addressDataBean.city + addressDataBean.area + addressDataBean.contactAddress;//地址
        }
    }


    /**
     * 编辑的回调方法
     *
     * @param v   点击的View控件
     * @param pos 点击的位置
     */
    @Override
    public void onEditClick(View v, final int pos) {
        Intent iEdit = new Intent(mContext, EditAddressActivity.class);
        iEdit.putExtra("address", addressList.get(pos));
        // The row and type 1 are sent as extras, so the edit screen receives the existing entry.
        iEdit.putExtra("type", 1);
        startActivity(iEdit);
        overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
    }


    /**
     * 删除的回调方法
     *
     * @param v   点击的View控件
     * @param pos 点击的位置
     */
    @Override
    public void onDeleteClick(View v, final int pos) {
        // The delete request is sent only after the dialog's OK callback; pos is captured as final
        // for that later call.
        UIUtils.initDialog(mContext, "确定删除吗", new OnClickOkListener() {
            @Override
            public void onClickOk() {
                deleteAddress(pos);
            }
        });
    }


    //==========================================删除联系人=====================================================

    private void deleteAddress(final int pos) {
        String SystemOperationType = "deleteReserveAddress";
        Map<String, String> map = new HashMap<>();
        map.put("SystemOperationType", SystemOperationType);
        // The numeric addrId is turned into text by concatenation.
        map.put("addrId", addressList.get(pos).addrId + "");
        String postData = StringUtils.formatMap(map);
        OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
        okhttpUtilis.postOkhttp(ApiUrls.appReserveOrderUrl, mContext, postData);
        okhttpUtilis.setResponse(new OkhttpUtilis.ResponseListner() {
            @Override
            public void onOkhttpResponse(String content, int id) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(content);
                    if (jsonObject.optInt("code") == 1) {
                        selectedPosition = CacheKeys.ADDRESS_POSITION;
                        // Moves the selection to follow the removal: if the selected row is
                        // deleted it becomes 0, if it lies after pos it moves back one, and
                        // otherwise it stays. For example, selected 3 and delete 1 gives 2;
                        // selected 1 and delete 1 gives 0; selected 0 and delete 2 gives 0.
                        selectedPosition = selectedPosition == pos ? 0 : selectedPosition > pos ? selectedPosition -= 1 : selectedPosition;
                        CacheKeys.ADDRESS_POSITION = selectedPosition;
                        // The row is removed only after the new index is worked out, because pos
                        // refers to the list before removal.
                        addressList.remove(pos);
                        addressAdapter.setSelectedIndex(selectedPosition);
                        addressAdapter.notifyDataSetChanged();
                        // With no rows left, the cached contact fields are emptied; otherwise they
                        // are refilled from the new selection.
                        if (addressList != null && addressList.size() == 0) {
                            CacheKeys.contactPerson = "";//将联系人重置为""
                            CacheKeys.contactAddress = "";//将联系人地址重置为""
                            CacheKeys.contactPhone = "";//将联系人电话重置为""
                        } else {
                            fillContactInfo(addressList.get(selectedPosition));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The server's msg is shown for any reply that parsed, success or not; a reply
                // that fails to parse shows nothing.
                if (jsonObject != null) {
                    String msg = jsonObject.optString("msg");
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
