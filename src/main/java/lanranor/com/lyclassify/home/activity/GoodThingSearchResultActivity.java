/*
 * Shows paged goods search results in a two-column grid with pull-to-refresh and load-more. The
 * intent supplies the search text, a goods type and a query source, and the source picks one of
 * three list endpoints. pageNum is shared state: refreshData and the query button reset it to 1,
 * bindGoodThings advances it after each page that has items, and the response handler uses it to
 * choose between replacing and appending. The street and community rows narrow the search: the
 * address list loaded at start feeds the street popup, which sets regionId. The community list is
 * then requested for that region, and its popup sets communityId, and every later search request
 * carries both ids.
 */
package lanranor.com.lyclassify.home.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.Collection;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.SimpleBaseActivity;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.callback.ResultCallback2;
import lanranor.com.lyclassify.home.adapter.GoodThingSearchAdapter;
import lanranor.com.lyclassify.home.bean.AddressSaasDetailsBean;
import lanranor.com.lyclassify.home.bean.CommnuitySaasDetailsBean;
import lanranor.com.lyclassify.home.bean.CommunitySaasBean;
import lanranor.com.lyclassify.home.bean.GoodThingSearchBean;
import lanranor.com.lyclassify.home.bean.GoodThingSearchInfo;
import lanranor.com.lyclassify.utlis.SpaceItemDecoration;
import lanranor.com.lyclassify.utlis.ToastUtil;
import lanranor.com.lyclassify.view.AddressSaasPopWindow;
import lanranor.com.lyclassify.view.CommunitListSaasPopWindow;

import okhttp3.Call;

public class GoodThingSearchResultActivity extends SimpleBaseActivity {
    private static final String TAG = "GoodThingSearchResultActivity";
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.rl_title_container)
    RelativeLayout mRlTitleContainer;
    @Bind(R.id.et_input)
    EditText mEtInput;
    @Bind(R.id.btn_query)
    Button mBtnQuery;
    @Bind(R.id.rl_search)
    RelativeLayout mRlSearch;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.rv_good_thing)
    RecyclerView rvGoodThing;
    /**
     * Created in setupRecyclerView; refreshData and finishRefreshing both use it, so it must exist
     * before the first refresh.
     */
    private GoodThingSearchAdapter adapter;
    /**
     * The 1-based page to request next; it only moves forward in bindGoodThings, after a page with
     * items has been bound.
     */
    private int pageNum = 1;

    /**
     * Stays empty until a community is picked in the popup; it is sent as-is in every search
     * request.
     */
    private String communityId = ""; // 小区Id
    /**
     * Set by the street popup and sent both in search requests and in the community list request.
     */
    private String regionId = "";
    private String communityName;
    /**
     * Stays null until the address list loads with a non-empty country list; while it is null, the
     * street row shows a toast instead of a popup.
     */
    private List<AddressSaasDetailsBean.DataBean.CountryBean.ProvinceBean> provinces;
    private int goodsType; // 物品分类
    /**
     * "free" and "classify" pick dedicated endpoints and any other value uses the general search;
     * it is never null after initData.
     */
    private String queryStatus; //从哪里查询

    @Override
    protected int getLayoutId() {
        return R.layout.activity_good_thing_search_reuslt;
    }

    @Override
    protected void initData() {
        // The list is set up first, so the adapter and refresh listener exist before any request
        // can complete.
        setupRecyclerView();
        // loadGoodThings reads its query from mEtInput, so placing this text there makes it the
        // search term; the cursor goes to the end.
        String searchContent = getIntent().getStringExtra("search_content");
        goodsType = getIntent().getIntExtra("goodstype", 0);
        // A missing extra becomes "", so the equals checks in loadGoodThings never run on null.
        queryStatus = getIntent().getStringExtra("queryStatue") == null ? "" : getIntent().getStringExtra("queryStatue");
        if (!TextUtils.isEmpty(searchContent)) {
            mEtInput.setText(searchContent);
            mEtInput.setSelection(searchContent.length());
        }
    }

    @Override
    protected void initContent() {
        super.initContent();
        loadAddressList();
    }
    private void loadAddressList(){
        HttpRequests.postJsonWithToken(mContext, ApiUrls.cityInfoUrl, "{}", new ResultCallback2<AddressSaasDetailsBean>() {
            @Override
            public void onResponse(AddressSaasDetailsBean response, int id) {
                handleAddressResponse(response,id);
            }

            public void handleAddressResponse(AddressSaasDetailsBean response, int id) {
                // The call succeeds only with code "000000" and at least one country; both
                // branches stop the refresh spinner.
                if (response != null && "000000".equals(response.code) && response.getData() != null && response.getData().getCountry() != null && response.getData().getCountry().size() > 0) {
                    finishRefreshing();
                    List<AddressSaasDetailsBean.DataBean.CountryBean> countryBean = response.getData().getCountry();
                    // Picks the last country whose munitid is "001" and falls back to index 0 if
                    // there is none; for ids ["002","001"] the index becomes 1.
                    int conuntryIndex = 0;
                    for (int i = 0; i < countryBean.size(); i++) {
                        if (countryBean.get(i).getMunitid().equals("001")) {
                            conuntryIndex = i;
                        }
                    }
                    provinces = countryBean.get(conuntryIndex).getProvince();
                } else {
                    finishRefreshing();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                finishRefreshing();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                finishRefreshing();
            }
        });
    }

    private void setupRecyclerView() {
        adapter = new GoodThingSearchAdapter();
        // Two columns, with 8dp spacing on both axes and a column count that matches the grid.
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        rvGoodThing.setAdapter(adapter);
        rvGoodThing.setLayoutManager(manager);
        rvGoodThing.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(8f), SizeUtils.dp2px(8f), 2));
        // Load-more requests the page pageNum already points at, because bindGoodThings advanced
        // it after the last page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, rvGoodThing);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, GoodThingProductDetailsActivity.class);
                // Items are GoodThingSearchInfo.DataBean; only their id goes to the details
                // screen.
                String idlegoodsid = ((GoodThingSearchInfo.DataBean) adapter.getData().get(position)).getIdlegoodsid();
                intent.putExtra("idlegoodsid", idlegoodsid);
                startActivity(intent);
            }
        });
        setupSwipeRefresh();
    }

    private void setupSwipeRefresh() {
        // The spinner shows at once for the first load; finishRefreshing turns it off.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        refreshData();
        hideKeyboard();
    }

    private void refreshData() {
        // Load-more is disabled so that no page request overlaps the refresh; finishRefreshing
        // turns it back on once a result arrives.
        pageNum = 1;
        adapter.setEnableLoadMore(false);
        loadGoodThings();
    }

    @OnClick({R.id.iv_back, R.id.btn_query, R.id.ll_street, R.id.ll_commodity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                goBack();
                break;
            case R.id.btn_query:
                hideKeyboard();
                // The page resets without disabling load-more, unlike refreshData.
                resetPageNum();
                loadGoodThings();
                break;
            case R.id.ll_street:
                showAddressPopup();
                break;
            case R.id.ll_commodity:
                loadCommunityList();
                break;
            default:
                break;
        }
    }

    private void loadCommunityList(){
        // The request body carries regionId, which is empty when no street has been chosen.
        String json = new Gson().toJson(new CommunitySaasBean(regionId));
        // The dialog is dismissed in the response handler, in onError and in onAfter.
        mLoadingDialog.show();
        HttpRequests.postJsonWithToken(mContext, ApiUrls.communityListUrl, json, new ResultCallback2<CommnuitySaasDetailsBean>() {
            @Override
            public void onResponse(CommnuitySaasDetailsBean response, int id) {
                handleCommunityResponse(response,id);
            }

            public void handleCommunityResponse(CommnuitySaasDetailsBean response, int id) {
                mLoadingDialog.dismiss();
                // Only a non-empty list opens the community popup; otherwise the screen just stops
                // refreshing.
                if (response != null && "000000".equals(response.code) && response.getData() != null && response.getData().size() > 0) {
                    finishRefreshing();
                    showCommunityPopup(response.getData());
                } else {
                    finishRefreshing();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                finishRefreshing();
                mLoadingDialog.dismiss();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                finishRefreshing();
                mLoadingDialog.dismiss();
            }
        });
    }

    private void resetPageNum() {
        // pageNum is never below 1, so this always leaves it at 1.
        if (pageNum > 1) {
            pageNum = 1;
        }
    }

    private void loadGoodThings() {
        GoodThingSearchBean bean = new GoodThingSearchBean();
        // The page size of 10 matches the threshold in bindGoodThings that detects the last page.
        bean.setPageSize(10);
        bean.setTitle(mEtInput.getText().toString().trim());
        bean.setPageNum(pageNum);
        bean.setCommunityid(communityId);
        bean.setRegionid(regionId);
        Gson gson = new Gson();
        mLoadingDialog.show();
        String url;
        // goodsType is added to the request only on the classify endpoint.
        if(queryStatus.equals("free")){
            url = ApiUrls.idleFreeSendListUrl;
        }else if(queryStatus.equals("classify")){
            url = ApiUrls.idleGoodsTypeListUrl;
            bean.setGoodstype(goodsType);
        }else{
            url = ApiUrls.idleSearchUrl;
        };
        String json = gson.toJson(bean);
        HttpRequests.postJsonWithToken(mContext, url, json, new ResultCallback2<GoodThingSearchInfo>() {
            @Override
            public void onResponse(GoodThingSearchInfo response, int id) {
                handleGoodThingsResponse(response, id);
            }

            public void handleGoodThingsResponse(GoodThingSearchInfo response, int id) {
                // Re-enables load-more and stops the spinner before the result is checked, so
                // every outcome leaves both usable.
                finishRefreshing();
                mLoadingDialog.dismiss();
                // The no-result view shows only when a first page arrived with no data; a later
                // empty page ends loading more. A null response, or an error code that still
                // carries data, leaves the current views unchanged, and pageNum does not move.
                if (response == null || !"000000".equals(response.code) || response.getData() == null || response.getData().size() <= 0) {
                    if (response != null && (response.getData() == null || response.getData().size() <= 0)) {
                        if (pageNum == 1) {
                            mLlNoResult.setVisibility(View.VISIBLE);
                            rvGoodThing.setVisibility(View.GONE);
                        } else {
                            // A later page came back empty, so the adapter is told that no pages
                            // remain.
                            adapter.loadMoreEnd(false);
                        }
                    }
                    return;
                }
                mLlNoResult.setVisibility(View.GONE);
                rvGoodThing.setVisibility(View.VISIBLE);
                List<GoodThingSearchInfo.DataBean> data = response.getData();
                // On page 1 the list is replaced; on any later page the items are appended.
                bindGoodThings(pageNum == 1, data);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                finishRefreshing();
                mLoadingDialog.dismiss();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                finishRefreshing();
                mLoadingDialog.dismiss();
            }
        });
    }

    private void finishRefreshing() {
        // Several callbacks per request call this (the response handler, onError and onAfter);
        // repeating it changes nothing.
        adapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void loadMore() {
        // Requests the current pageNum, which was already advanced past the last page that bound.
        loadGoodThings();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // isActive() with no argument reports whether any view is taking input; the keyboard is
        // hidden through the input field's window token.
        boolean isOpen = imm.isActive();
        if (isOpen) {
            imm.hideSoftInputFromWindow(mEtInput.getWindowToken(), 0);
        }
    }

    private void bindGoodThings(boolean isRefresh, List data) {
        // Example: a first page of 10 sets pageNum to 2 and allows more; a next page of 4 is
        // appended, pageNum becomes 3 and load-more ends.
        pageNum ++;
        // Callers pass only non-empty lists, but a null list would count as 0 and skip the append.
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData((Collection) data);
            }
        }

        // Fewer than 10 items marks the last page; the flag passes isRefresh, so a short first
        // page and a short later page end load-more differently.
        if (size < 10) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }

    }

    @Bind(R.id.ll_no_result)
    LinearLayout mLlNoResult;
    @Bind(R.id.ll_commodity)
    LinearLayout mLlCommodity;
    @Bind(R.id.ll_street)
    LinearLayout mLlStreet;

    @Bind(R.id.tv_street)
    TextView mTvStreet;
    @Bind(R.id.tv_community)
    TextView mTvCommunity;
    @Bind(R.id.iv_garbage_can)
    ImageView mIvGarbageCan;

    private void showAddressPopup() {
        // Choosing a street makes the shown community stale, so the label and id reset before the
        // popup opens, even if no street is then picked.
        communityName = null;
        communityId = "";
        // The label falls back to the select_community string until a community is chosen again.
        mTvCommunity.setText(mContext.getString(R.string.select_community));
        if (provinces == null) {
            ToastUtil.showShort("无位置信息！");
        } else {
            AddressSaasPopWindow addressPopWindow = new AddressSaasPopWindow(this, provinces);
            // The popup is anchored to the street row and placed at the top, centred horizontally.
            addressPopWindow.showAtLocation((View) findViewById(R.id.ll_street), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
            addressPopWindow.setOnClickListener(new AddressSaasPopWindow.AddressSelectListener() {
                @Override
                public void onAddressSelected(String provinceStr, String cityStr, String areaStr, String streetStr, String sq,String regionid) {
                    // The five address parts are joined with no separator.
                    mTvStreet.setText(provinceStr + cityStr + areaStr + streetStr+sq);
                    // The community name and id are also cleared here when the region changes.
                    if(!TextUtils.equals(regionId,regionid)){
                        communityName = null;
                        communityId = "";
                    }
                    // A street choice only updates the ids and labels; the list is not searched
                    // again until the next query or refresh.
                    regionId = regionid;
                }
            });
        }
    }

    private void showCommunityPopup(List<CommnuitySaasDetailsBean.DataBean> communitListBean) {
        // A null or empty list gets a toast instead of a popup.
        if(communitListBean == null || communitListBean.size()==0){
            ToastUtils.showShort("该地区暂时不支持该功能");
            return;
        }
        CommunitListSaasPopWindow communitPopWindow = new CommunitListSaasPopWindow(this, communitListBean);
        communitPopWindow.showAtLocation((View) findViewById(R.id.ll_commodity), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        communitPopWindow.setOnClickListener(new CommunitListSaasPopWindow.CommunitSaasItemClickListener() {
            @Override
            public void onItemClick(View v, CommnuitySaasDetailsBean.DataBean communitBean) {
                // The chosen id applies to the next search; picking a community does not start a
                // search itself.
                communityId = communitBean.getCommunityId();
                communityName = communitBean.getCommunityName();
                mTvCommunity.setText(communitBean.getCommunityName());
            }
        });
    }
}
