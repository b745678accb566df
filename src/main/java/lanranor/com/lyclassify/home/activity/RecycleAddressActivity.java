/*
 * Lists the user's recycling addresses and lets them add one, edit one, delete one or toggle its
 * default flag. Each request posts to one endpoint, and a SystemType parameter picks the
 * operation. initData sets up the adapter and loads the addresses by the phone number in the
 * cache. The adapter reports row actions through the OnAddressActionListener methods. Delete and
 * default changes post a request and then reload through loadAddressList. onRestart also reloads,
 * so changes saved in EditRecycleAddressActivity appear when the user returns.
 */
package lanranor.com.lyclassify.home.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.constant.CacheKeys;
import lanranor.com.lyclassify.base.SimpleBaseActivity;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.callback.ResponseCallback;
import lanranor.com.lyclassify.net.bean.ApiResponse2;
import lanranor.com.lyclassify.net.bean.BaseResponse;
import lanranor.com.lyclassify.home.adapter.EditRecycleAddressAdapter;
import lanranor.com.lyclassify.home.bean.UserRecycleInfo;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.StringUtils;

public class RecycleAddressActivity extends SimpleBaseActivity implements EditRecycleAddressAdapter.OnAddressActionListener {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.rv_list)
    RecyclerView mRvList;
    EditRecycleAddressAdapter adapter;
    /**
     * Replaced by the server's list on every successful load, and the adapter is given that same
     * reference.
     */
    List<UserRecycleInfo.AddressInfo> addressList=new ArrayList<>();
    UserRecycleInfo userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycle_address;
    }

    @Override
    protected void initData() {
        super.initData();
        adapter=new EditRecycleAddressAdapter();
        // Registering this activity means the onEdit, onDelete and onSetDefault callbacks from
        // rows land here.
        adapter.setOnClickItemListener(this);
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvList.setAdapter(adapter);

        // The request matches loadAddressList, but it shows no loading dialog and no error toast,
        // and it is the only place that stores userInfo.
        Map<String,String> params=new HashMap<>();
        params.put("SystemType", "getUserInfo");
        params.put("telNo",CacheUtils.getString(mContext, CacheKeys.TEL_NO));
        HttpRequests.postWithParams(this, ApiUrls.appReserveUrl, StringUtils.formatMap(params), new ResponseCallback<ApiResponse2<UserRecycleInfo>>() {
            @Override
            public void onResponse(ApiResponse2<UserRecycleInfo> obj, int id) {
                // A code of 1 means success; any other code is ignored here with no message to the
                // user.
                if (obj.code == 1) {
                    userInfo = obj.data;
                    addressList = userInfo.address;
                    adapter.setAddressList(addressList);
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    protected void initView() {
        initTitle();


    }

    private void initTitle() {
        mTvRight.setVisibility(View.GONE);
        mTvTitle.setText("地址管理");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        loadAddressList();
    }

    @OnClick({R.id.iv_back, R.id.back_tv, R.id.tv_add_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.back_tv:
                goBack();
                break;
            case R.id.tv_add_address:
                Intent intent=new Intent(mContext,EditRecycleAddressActivity.class);
                // The edit screen reads the int under "type" to know it is creating an address (1)
                // rather than editing one (2).
                intent.putExtra("type",EditType.ADD);
                openActivity(intent);
                break;
        }
    }

    @Override
    public void onEdit(UserRecycleInfo.AddressInfo addressInfo) {
        Intent intent=new Intent(mContext,EditRecycleAddressActivity.class);
        intent.putExtra("type",EditType.EDIT);
        // Passing the object as an extra requires AddressInfo to be Serializable or Parcelable.
        intent.putExtra("addressInfo",addressInfo);
        openActivity(intent);
    }

    @Override
    public void onDelete(String addId) {
        mLoadingDialog.show();
        Map<String,String> params=new HashMap<>();
        params.put("SystemType", "deleteAddress");
        params.put("addrId",addId);
        HttpRequests.postWithParams(this, ApiUrls.appReserveUrl, StringUtils.formatMap(params), new ResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse obj, int id) {
                if (obj.code == 1) {
                    loadAddressList();
                }else {
                    ToastUtils.showShort(obj.msg);
                }

            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                mLoadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onSetDefault(UserRecycleInfo.AddressInfo addressInfo) {
        mLoadingDialog.show();
        Map<String,String> params=new HashMap<>();
        params.put("contactPerson",addressInfo.contactPerson);
        params.put("contactPhone",addressInfo.contactPhone);
        params.put("province",addressInfo.province);
        params.put("city",addressInfo.city);
        params.put("area",addressInfo.area);
        params.put("contactAddress",addressInfo.contactAddress);
        params.put("communityId",addressInfo.communityId);
        params.put("streetId",addressInfo.streetId);
        // This toggles the flag. "1" is sent as "0", and any other value, including null, is sent
        // as "1".
        if ("1".equals(addressInfo.isDefault)) {
            params.put("isDefault","0");
        }else {
            params.put("isDefault","1");
        }
        params.put("citizenId",addressInfo.citizenId);
        params.put("addrId",addressInfo.addrId);//更新时要传
        params.put("SystemType","updateAddress");
        params.put("streetName",addressInfo.streetName);
        params.put("communityName",addressInfo.communityName);
        // A null or empty specific address is sent as an empty string.
        params.put("specificAddress", TextUtils.isEmpty(addressInfo.specificAddress)?"":addressInfo.specificAddress);
        HttpRequests.postWithParams(this, ApiUrls.appReserveUrl, StringUtils.formatMap(params), new ResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse obj, int id) {
                if (obj.code == 1) {
                    loadAddressList();
                }else {
                    ToastUtils.showShort(obj.msg);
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
     * Shows the loading dialog, refetches the user info by the cached phone number and replaces
     * the adapter's list. On a failure code it shows the server's message. Unlike initData it
     * leaves userInfo unchanged.
     */
    private void loadAddressList(){
        mLoadingDialog.show();
        Map<String,String> params=new HashMap<>();
        params.put("SystemType", "getUserInfo");
        params.put("telNo",CacheUtils.getString(mContext, CacheKeys.TEL_NO));
        HttpRequests.postWithParams(this, ApiUrls.appReserveUrl, StringUtils.formatMap(params), new ResponseCallback<ApiResponse2<UserRecycleInfo>>() {
            @Override
            public void onResponse(ApiResponse2<UserRecycleInfo> obj, int id) {
                if (obj.code == 1) {
                    // The address list is taken from the response as is and handed straight to the
                    // adapter.
                    addressList = obj.data.address;
                    adapter.setAddressList(addressList);
                    adapter.notifyDataSetChanged();
                }else {
                    ToastUtils.showShort(obj.msg);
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
     * Values for the "type" extra sent to EditRecycleAddressActivity: ADD is 1 and EDIT is 2.
     */
    public interface EditType{
        int ADD=1;
        int EDIT=2;
    }


}
