/*
 * Lets the user pick a region and then a community, then searches that community's owners by
 * keyword and shows the results in a paged list. initView fetches the address data used by the
 * region picker and restores the last chosen region path, unit id, community id and community list
 * from CacheUtils; onDestroy writes them back. Picking a region with a different unit id clears
 * the community choice, and search refuses to run until a community list is loaded.
 * requestOwnerList sends the community id, page number, keyword and cached phone as JSON, and
 * loadingMore together with pageNo decides whether results replace or extend the list.
 */
package lanranor.com.lyclassify.home.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mapapi.clusterutil.ui.MyDividerItemDecoration;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.LoginActivity;
import lanranor.com.lyclassify.base.BaseAppActivity;
import lanranor.com.lyclassify.base.ActivityListener;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.bean.ApiResponse2;
import lanranor.com.lyclassify.net.callback.ResponseCallback;
import lanranor.com.lyclassify.home.adapter.OwnerBindAdapter;
import lanranor.com.lyclassify.home.adapter.OwnerBindHAdapter;
import lanranor.com.lyclassify.home.bean.AddressDetailsBean;
import lanranor.com.lyclassify.home.bean.CommunitBean;
import lanranor.com.lyclassify.home.bean.OwnerBindBean;
import lanranor.com.lyclassify.home.bean.OwnerBindJson;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.OkhttpUtilis;
import lanranor.com.lyclassify.utlis.StringUtils;
import lanranor.com.lyclassify.utlis.ToastUtil;
import lanranor.com.lyclassify.view.AddressPopWindow;
import lanranor.com.lyclassify.view.CommunitListPopWindow;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业主信息绑定
 */

public class OwnerBindActivity extends BaseAppActivity implements OnLoadMoreListener,ActivityListener {

    @Bind(R.id.ll_area)
    LinearLayout area;
    @Bind(R.id.tv_area)
    TextView tvArea;
    @Bind(R.id.tv_host)
    TextView tvHost;
    @Bind(R.id.ll_housing_estate)
    LinearLayout housingEstate;
    @Bind(R.id.et_search)
    EditText editText;
    @Bind(R.id.recyclerview)
    RecyclerView listView;
    @Bind(R.id.help_hrcy)
    RecyclerView mRecordArea;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    int mode;
    String province;
    String city;
    String district;
    String street;
    String regionName;
    /**
     * Stays null until a community is picked or restored from cache, and is sent as the community
     * id of every owner query.
     */
    String communityId = null;
    String communityName = null;
    /**
     * Holds province, city, district and street in that order; fullPath is this list plus the
     * chosen community name and is what the breadcrumb shows.
     */
    private List<String> regionPath = new ArrayList<>();   //地区路径
    private List<String> fullPath = new ArrayList<>();   //完整路径
    AddressDetailsBean addressDetails;
    /**
     * A non-null value is the gate for search() and lets the community row skip refetching the
     * list.
     */
    List<CommunitBean> communityList;
    /**
     * Unit id of the chosen region, needed before communities can be fetched.
     */
    String munitId;
    private OwnerBindAdapter ownerAdapter;
    private OwnerBindHAdapter historyAdapter;
    private ProgressDialog progressDialog;
    /**
     * Page numbers are one-based; search() and onActivityResult reset this to 1, and onLoadMore
     * increments it.
     */
    private int pageNo = 1;
    /**
     * Never sent with the request; only compared with the number of returned owners to tell
     * whether another page may exist.
     */
    private int pageSize = 10;
    /**
     * Decides whether a list response is appended or replaces the list. Only onLoadMore sets it and only
     * search() and onActivityResult clear it.
     */
    private boolean loadingMore = false;

    @Override
    protected void initTitle() {
        tvTitle.setText(R.string.owner_binding);
    }

    @Override
    protected void initView() {
        ownerAdapter = new OwnerBindAdapter(this);
        listView.setAdapter(ownerAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        MyDividerItemDecoration dividerItemDecoration = new MyDividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_diveder));
        listView.addItemDecoration(dividerItemDecoration);

        // Owners passed in through the "list" extra are shown before any search is made.
        List<OwnerBindBean> list = (List<OwnerBindBean>) getIntent().getSerializableExtra("list");
        if(list!=null){
            ownerAdapter.addBeans(list);
        }

        Map<String, String> areaMap = new HashMap<>();
        areaMap.put("SystemType", "getCityInfo");
        // Fetches city data for the region picker. Only code 1 stores it, so on any other code
        // addressDetails stays null and showAddressPicker reports that no location is available.
        HttpRequests.postWithParams(this, ApiUrls.appReserveUrl, StringUtils.formatMap(areaMap), new ResponseCallback<ApiResponse2<AddressDetailsBean>>() {
            @Override
            public void onResponse(ApiResponse2<AddressDetailsBean> response, int id) {
                handleAddressResponse(response, id);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // The dialog is created on the first request and reused after that.
                if (progressDialog == null) {
                    progressDialog = ProgressDialog.show(OwnerBindActivity.this, "", "正在加载...", true, false);
                } else {
                    progressDialog.show();
                }
            }

            public void handleAddressResponse(ApiResponse2<AddressDetailsBean> response, int id) {
                if (response.code == 1) {
                    addressDetails = response.data;
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                progressDialog.dismiss();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                progressDialog.dismiss();
                super.onError(call, e, id);
            }
        });

        //editText搜索监听
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action triggers a search; returning false leaves the key event
                // unconsumed so default handling still runs.
                if (i == EditorInfo.IME_ACTION_SEARCH)
                     search();
                return false;
            }
        });

        // Pull-down refresh stays off, and load-more stays off until requestOwnerList receives a
        // full page.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(this);//刷新监听
        mRefreshLayout.setEnableLoadMore(false);

        //已选地区路径
        historyAdapter = new OwnerBindHAdapter(this);
        mRecordArea.setAdapter(historyAdapter);
        mRecordArea.setLayoutManager(new LinearLayoutManager(OwnerBindActivity.this, LinearLayoutManager.HORIZONTAL, false));
        // Rebuilds the breadcrumb from cache: the region levels, followed by the community name
        // when one was stored.
        List<String> listString = (List<String>) CacheUtils.getAreaList();
        munitId = CacheUtils.getMunitId();
        if (listString != null &&listString.size()>0){
            mRecordArea.setVisibility(View.VISIBLE);
            regionPath.addAll(listString);
            fullPath.addAll(regionPath);

            communityName = (String) CacheUtils.getCommunityName();
            if (communityName !=null){
                fullPath.add(communityName);
            }
            historyAdapter.setItems(fullPath);

        }
        // The community id is restored only when a unit id was cached, and the list only when an
        // id was also cached, so a restored communityList always comes with both ids.
        if (munitId != null){
            communityId = CacheUtils.getCommunityId();
            if (communityId !=null){
                communityList = (List<CommunitBean>) CacheUtils.getCommunityList();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_owner_bind;
    }

    //回车时隐藏软键盘
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Enter hides the keyboard, but the event still passes to super.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.tv_search)
    public void onClick(View view) {
        hideKeyboard(view);
        search();
    }

    private void search() {
        // Without a loaded community list, the user is asked to choose an area first.
        if (communityList == null) {
            ToastUtil.showToastDialog(getString(R.string.area_hint));
        }else {
            // A new search starts from page 1, clears the no-more-data state and disables
            // load-more until the response shows a full page.
            pageNo = 1;
            mRefreshLayout.setNoMoreData(false);
            mRefreshLayout.setEnableLoadMore(false);
            loadingMore = false;
            requestOwnerList();
        }
    }

    private void requestOwnerList() {
        String phone = CacheUtils.getStringPhone(OwnerBindActivity.this, LoginActivity.REMEMBER_PHONE_KEY);
        OwnerBindJson ownerBindJson = new OwnerBindJson();
        ownerBindJson.setCommunityid(communityId);
        ownerBindJson.setPageno(pageNo+"");
        // An empty search box is sent as an empty keyword rather than skipped.
        String str = "";
        if (!TextUtils.isEmpty(editText.getText())) {
            str = editText.getText().toString();
        }
        ownerBindJson.setSearchkey(str);
        ownerBindJson.setTelNo(phone);
        ownerBindJson.setSystemType("getOwnerList");
        Gson gson = new Gson();
        String json = gson.toJson(ownerBindJson);
        OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
        okhttpUtilis.setResponse(new OkhttpUtilis.ResponseListner() {
            @Override
            public void onOkhttpResponse(String response, int id) {
                Log.e("df","onOkhttpResponse: "+response);
                Gson gson = new Gson();
                ArrayList<OwnerBindBean> beans = new ArrayList<>();
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.getString("code");
                    // getString also turns a numeric code into text, so a numeric 1 and a string
                    // "1" both count as success.
                    if (code !=null && code.equals("1")) {
                        JSONArray jsonArray = json.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String bean = jsonArray.getString(i);
                            // Each array element is parsed separately into an OwnerBindBean.
                            OwnerBindBean userBean = gson.fromJson(bean, new com.google.gson.reflect.TypeToken<OwnerBindBean>() {
                            }.getType());
                            beans.add(userBean);
                        }
                        // Worked example with pageSize 10: 7 beans take the finishLoadMoreWithNoMoreData() branch, 10 beans
                        // take the other.
                        if(beans.size() < pageSize) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }else {
                            mRefreshLayout.setEnableLoadMore(true);
                            mRefreshLayout.finishLoadMore(1000);
                        }
                    } else {
                        // On a failure code the server's msg is shown and beans stays empty, so a
                        // fresh search empties the list.
                        mRefreshLayout.finishLoadMore(0);
                        Toast.makeText(OwnerBindActivity.this,json.getString("msg"),Toast.LENGTH_SHORT).show();
                    }
                    // A first search returning 10 owners replaces the list; a later load-more
                    // returning 3 appends them. An empty load-more result leaves the list
                    // untouched.
                    if (loadingMore) {
                        if (beans.size() > 0) {
                            ownerAdapter.addBeans(beans);
                        }
                    }else {
                        ownerAdapter.setBeans(beans);
                    }
                } catch (JSONException e) {
                    // A parse error replaces the list with whatever beans were parsed before it,
                    // even while loading more.
                    mRefreshLayout.finishLoadMore(1000);
                    ownerAdapter.setBeans(beans);
                    e.printStackTrace();
                }
            }
        });
        // The final argument passes whether this request is for the first page.
        okhttpUtilis.getOkhttp(ApiUrls.totalServiceUrl,this,json,null,null,this, pageNo == 1);
    }

    @OnClick({R.id.ll_area, R.id.ll_housing_estate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_area: //地区
                hideKeyboard(view);
                showAddressPicker();
                break;
            case R.id.ll_housing_estate: //小区
                // Communities are fetched only once a region has supplied a unit id. After a
                // code-1 response they are kept and the picker opens; any other code leaves
                // communityList null.
                if (munitId != null) {
                    if (communityList == null) {
                        Map<String, String> areaMap = new HashMap<>();
                        areaMap.put("SystemType", "getCommunityList");
                        areaMap.put("munitid", munitId);
                        HttpRequests.postWithParams(this, ApiUrls.totalServicePostUrl, StringUtils.formatMap(areaMap), new ResponseCallback<ApiResponse2<List<CommunitBean>>>() {
                            @Override
                            public void onResponse(ApiResponse2<List<CommunitBean>> response, int id) {
                                handleCommunityResponse(response, id);
                            }

                            public void handleCommunityResponse(ApiResponse2<List<CommunitBean>> response, int id) {
                                if (response.code == 1) {
                                    communityList = response.data;
                                    hideKeyboard(housingEstate);
                                    showCommunityPicker(communityList);
                                }
                            }
                        });
                    } else {
                        hideKeyboard(housingEstate);
                        showCommunityPicker(communityList);
                    }
                } else {
                    ToastUtil.showToastDialog(getString(R.string.host_info_hint));
                }
                break;
        }
    }

    private void showAddressPicker() {
        // addressDetails is null until the city-info request succeeds.
        if (addressDetails == null) {
            ToastUtil.showShort("无位置信息！");
        } else {
            AddressPopWindow addressPopWindow = new AddressPopWindow(OwnerBindActivity.this,addressDetails);
            addressPopWindow.showAtLocation((View) findViewById(R.id.ll_area), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
            addressPopWindow.setOnClickListener(new AddressPopWindow.AddressSelectListener() {
                @Override
                public void onAddressSelected(String proString, String cityString, String dist, String stre, String mun) {
                    province = proString;
                    city = cityString;
                    district = dist; //区
                    street = stre; //街道
                    // TextUtils.equals accepts nulls. Moving from unit "A" to "B" clears the
                    // community choice, blocking search until a new list is fetched, while
                    // choosing "A" again keeps it.
                    if (!TextUtils.equals(munitId,mun)) {
                        communityList = null; //切换小区
                        communityName = null;
                        communityId = null;
                    }
                    munitId = mun;
                    // The path is rebuilt only when a province came back; the breadcrumb then
                    // shows the region without a community.
                    if (!TextUtils.isEmpty(proString)){
                        mRecordArea.setVisibility(View.VISIBLE);
                        regionPath.clear();
                        regionPath.add(proString);
                        regionPath.add(cityString);
                        regionPath.add(dist);
                        regionPath.add(stre);
                        historyAdapter.setItems(regionPath);
                    }
                }
            });
        }
    }

    private void showCommunityPicker(List<CommunitBean> communitListBean) {
        // An empty community list is treated the same as a missing one.
        if ((communitListBean==null ||communitListBean.size() == 0)) {
            ToastUtils.showShort("该地区暂时不支持该功能");
        } else {
            CommunitListPopWindow communitPopWindow = new CommunitListPopWindow(OwnerBindActivity.this, communitListBean);
            communitPopWindow.showAtLocation((View) findViewById(R.id.ll_area), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
            communitPopWindow.setOnClickListener(new CommunitListPopWindow.CommunitSelectListener() {
                @Override
                public void onCommunitSelected(View view, CommunitBean communitBean) {
                    // fullPath is rebuilt from regionPath on every pick, so repeated picks replace
                    // the community name instead of stacking.
                    fullPath.clear();
                    fullPath.addAll(regionPath);
                    fullPath.add(communitBean.communityName);
                    historyAdapter.setItems(fullPath);
                    communityId = communitBean.communityId;
                    communityName = communitBean.communityName;
                }
            });
        }
    }
    //隐藏键盘
    public static void hideKeyboard(View v) {
        // Works from any view's context, which is why the anonymous callbacks can call it with
        // housingEstate.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode 5 with resultCode 6 reloads, starting again from the first page.
        if (requestCode == 5 && resultCode == 6) {
            pageNo = 1;
            mRefreshLayout.setNoMoreData(false);
            loadingMore = false;
            requestOwnerList();
        }
    }

    /**
     * Callback from OnLoadMoreListener. It marks the next response as an append and requests the following page,
     * e.g. pageNo 2 after the first page.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadingMore = true;
        pageNo++;
        requestOwnerList();
    }

    @Override
    protected void onDestroy() {
        // The region path is saved only when non-empty and the unit-related values only when a
        // unit id exists, but the community name is always written, even null. All of this happens
        // before super.onDestroy.
        if (regionPath.size() != 0) {
            CacheUtils.setAreaList(regionPath);
        }
        if (munitId != null) {
            CacheUtils.setMunitId(munitId);
            CacheUtils.setCommunityId(communityId);
            CacheUtils.setCommunityList(communityList);
        }
        CacheUtils.setCommunityName(communityName);

        super.onDestroy();
    }
}
