/*
 * Lets the user choose a place from provinces loaded at start, then a community fetched for that
 * place's region, and then loads a paged owner list filtered by that community and the search
 * text. Rows open OwnerBindingActivity. regionId, communityId and pageNum are shared across the
 * pickers and requests. A community must be chosen before the query button loads anything.
 * ownerRequestSeq makes sure only the reply to the newest owner request is shown. Refresh, query,
 * community choice and load-more all go through loadOwnerList, and each one except load-more first
 * sets pageNum to 1.
 */
package lanranor.com.lyclassify.home.activity.ownerinfo;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.SimpleBaseActivity;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.callback.ResultCallback2;
import lanranor.com.lyclassify.home.adapter.ownerinfo.OwnerBinderInfoAdapter;
import lanranor.com.lyclassify.home.bean.AddressSaasDetailsBean;
import lanranor.com.lyclassify.home.bean.CommnuitySaasDetailsBean;
import lanranor.com.lyclassify.home.bean.CommunitySaasBean;
import lanranor.com.lyclassify.home.bean.ownerinfo.OwnerBindingListInfo;
import lanranor.com.lyclassify.home.bean.ownerinfo.OwnerBindingListRequest;
import lanranor.com.lyclassify.utlis.ToastUtil;
import lanranor.com.lyclassify.view.AddressSaasPopWindow;
import lanranor.com.lyclassify.view.CommunitListSaasPopWindow;

import okhttp3.Call;

public class OwnerBinderActivity extends SimpleBaseActivity {

    /**
     * The address picker sets this, and it is sent as-is to the community request, so before any
     * pick the request carries an empty region id.
     */
    private String regionId = "";
    /**
     * An empty value means no community has been chosen, and the query button then shows a toast
     * instead of loading. It is cleared each time the place picker opens.
     */
    private String communityId = "";
    /**
     * Next page to request, starting at 1. It is reset to 1 by refresh, query and community
     * selection. It advances only after a successful page.
     */
    private int pageNum = 1;
    /**
     * Counts owner list requests. Only the response to the latest request changes the list.
     */
    private int ownerRequestSeq = 0;
    private String communityName;
    private OwnerBinderInfoAdapter binderAdapter;
    /**
     * This is null until loadProvinces succeeds, and while it is null the place picker shows a
     * toast instead of the popup.
     */
    private List<AddressSaasDetailsBean.DataBean.CountryBean.ProvinceBean> provinces;


    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.rl_select_place)
    RelativeLayout mRlSelectPlace;
    @Bind(R.id.et_input)
    EditText mEtInput;
    @Bind(R.id.tv_place)
    TextView mTvPlace;
    @Bind(R.id.btn_query)
    Button mBtnQuery;
    @Bind(R.id.rv_owner_info)
    RecyclerView mRvOwnerInfo;
    @Bind(R.id.tv_community)
    TextView mTvCommunity;
    @Bind(R.id.rl_select_community)
    RelativeLayout mRlSelectCommunity;
    @Bind(R.id.iv_search)
    ImageView mIvSearch;
    @Bind(R.id.rl_search)
    RelativeLayout mRlSearch;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_owner_binder;
    }

    @Override
    protected void initView() {
        // setupRefresh can run before the adapter exists because its listener only reaches
        // binderAdapter on a pull, after setupAdapter has run.
        setupRefresh();
        setupAdapter();
    }

    private void setupAdapter() {
        binderAdapter = new OwnerBinderInfoAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRvOwnerInfo.setAdapter(binderAdapter);
        mRvOwnerInfo.setLayoutManager(manager);
        // loadOwnerList uses the pageNum already advanced by appendOwnerList, so a load-more
        // request fetches the next page.
        binderAdapter.setOnLoadMoreListener(new OwnerBinderInfoAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadOwnerList();
            }
        }, mRvOwnerInfo);
        binderAdapter.setBindListener(new OwnerBinderInfoAdapter.BindOwnerInfoListener() {
            @Override
            public void onBind(OwnerBindingListInfo.DataBean bean) {
                Intent intent = new Intent(mContext, OwnerBindingActivity.class);
                // The whole row bean is passed under "owner_info" for OwnerBindingActivity to
                // read.
                intent.putExtra("owner_info", bean);
                openActivity(intent);
            }
        });
    }

    private void setupRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });
    }

    /**
     * pageNum must be reset before the load so the response is treated as page 1 and replaces the
     * list. setEnableLoadMore(false) here is paired with setEnableLoadMore(true) in stopRefreshing.
     */
    private void refreshList() {
        pageNum = 1;
        binderAdapter.setEnableLoadMore(false);
        loadOwnerList();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Hides the keyboard each time the activity becomes visible, including on return from
        // OwnerBindingActivity.
        KeyboardUtils.hideSoftInput(mEtInput);
    }

    @Override
    protected void initData() {
        super.initData();
        // Provinces are loaded once here, and the place picker depends on them.
        loadProvinces();
    }

    @OnClick({R.id.iv_back, R.id.btn_query, R.id.rl_select_place, R.id.rl_select_community})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                goBack();
                break;
            case R.id.btn_query:
                // A query needs a chosen community, and search text alone does not start a load.
                if (StringUtils.isEmpty(communityId)) {
                    ToastUtil.showLong("请选择小区");
                } else {
                    pageNum = 1;
                    loadOwnerList();
                }
                break;
            case R.id.rl_select_place:
                showPlacePicker();
                break;
            case R.id.rl_select_community:
                showCommunityPicker();
                break;
        }
    }

    private void loadOwnerList() {
        // Each call takes a new number, and a reply whose number is no longer the latest is
        // dropped. Example: load-more sends #2, a refresh then sends #3, and when #2 replies
        // afterwards the list does not change.
        final int requestSeq = ++ownerRequestSeq;
        // pageNum is captured now because a reset or an advance can change it before the reply
        // arrives.
        final int requestedPage = pageNum;
        OwnerBindingListRequest bean = new OwnerBindingListRequest();
        // This page size of 10 must match the size < 10 check in appendOwnerList, which decides
        // when loading more ends.
        bean.setPageSize(10);
        bean.setPageNum(pageNum);
        // The raw box text is sent, so an empty box sends an empty string.
        bean.setZhnc(mEtInput.getText().toString());
        bean.setCommunityid(communityId);
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        HttpRequests.postJsonWithToken(mContext, ApiUrls.tenantOwnerListUrl, json, new ResultCallback2<OwnerBindingListInfo>() {

            @Override
            public void onResponse(OwnerBindingListInfo response, int id) {
                handleOwnerResponse(response, id);
            }

            private void handleOwnerResponse(OwnerBindingListInfo response, int id) {
                // The spinner stops and load-more is re-enabled before the sequence check, so a
                // dropped reply also ends the refresh state.
                stopRefreshing();
                mLoadingDialog.dismiss();
                // Only a response with code "000000" to the latest request changes the list.
                // Otherwise the list and pageNum stay as they were.
                if (requestSeq != ownerRequestSeq) {
                    return;
                }
                if (response != null && "000000".equals(response.code)) {
                    List<OwnerBindingListInfo.DataBean> data = response.getData();
                    // requestedPage is the page sent with this request. A value of 1 means this
                    // is the first page, so it replaces the list instead of appending.
                    appendOwnerList(requestedPage == 1, data == null ? new ArrayList<OwnerBindingListInfo.DataBean>() : data);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // pageNum is left unchanged on failure, so the next load asks for the same page.
                super.onError(call, e, id);
                stopRefreshing();
                mLoadingDialog.dismiss();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // onResponse, onError and onAfter all call stopRefreshing and dismiss, so these
                // calls can run more than once per request.
                stopRefreshing();
                mLoadingDialog.dismiss();
            }
        });
    }

    private void showPlacePicker() {
        // Opening the picker clears the shown community name and its id.
        communityName = null;
        communityId = "";
        mTvCommunity.setText("选择小区");
        if (provinces == null) {
            ToastUtil.showShort("无位置信息！");
        } else {
            AddressSaasPopWindow addressPopWindow = new AddressSaasPopWindow(this, provinces);
            // The popup is placed at the top centre, using the place row to reach the window.
            addressPopWindow.showAtLocation((View) findViewById(R.id.rl_select_place), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
            addressPopWindow.setOnClickListener(new AddressSaasPopWindow.AddressSelectListener() {
                @Override
                public void onAddressSelected(String province, String city, String region, String street, String sq, String regionid) {
                    // The place names are joined with no separators.
                    mTvPlace.setText(province + city + region + street + sq);
                    // A different region drops the community name, while communityId was already
                    // cleared when the picker opened.
                    if (!TextUtils.equals(regionId, regionid)) {
                        communityName = null;
                    }
                    regionId = regionid;
                }
            });
        }
    }

    private void showCommunityPicker() {
        String json = new Gson().toJson(new CommunitySaasBean(regionId));
        // The dialog covers the screen until this request ends through onResponse, onError or
        // onAfter.
        mLoadingDialog.show();
        HttpRequests.postJsonWithToken(mContext, ApiUrls.communityListUrl, json, new ResultCallback2<CommnuitySaasDetailsBean>() {
            @Override
            public void onResponse(CommnuitySaasDetailsBean response, int id) {
                handleCommunityResponse(response, id);
            }

            private void handleCommunityResponse(CommnuitySaasDetailsBean response, int id) {
                mLoadingDialog.dismiss();
                if (response != null && "000000".equals(response.code)) {
                    // The popup opens only for a non-empty list, and otherwise the dialog is just
                    // dismissed.
                    if (response.getData() != null && response.getData().size() > 0) {
                        List<CommnuitySaasDetailsBean.DataBean> communities = response.getData();
                        showCommunityList(communities);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                mLoadingDialog.dismiss();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                mLoadingDialog.dismiss();
            }
        });
    }

    private void loadProvinces() {
        // The loading dialog stays up until the province request finishes.
        mLoadingDialog.show();
        HttpRequests.postJsonWithToken(mContext, ApiUrls.cityInfoUrl, "{}", new ResultCallback2<AddressSaasDetailsBean>() {

            @Override
            public void onResponse(AddressSaasDetailsBean response, int id) {
                handleAddressResponse(response, id);
            }

            private void handleAddressResponse(AddressSaasDetailsBean response, int id) {
                mLoadingDialog.dismiss();
                if (response != null && "000000".equals(response.code)) {
                    if (response.getData() != null) {
                        if (response.getData().getCountry() != null && response.getData().getCountry().size() > 0) {
                            List<AddressSaasDetailsBean.DataBean.CountryBean> country = response.getData().getCountry();
                            // use the last country whose unit id is "001", otherwise the first one
                            int conuntryIndex = 0;
                            for (int i = 0; i < country.size(); i++) {
                                // getMunitid must not be null, because equals is called on it.
                                if (country.get(i).getMunitid().equals("001")) {
                                    conuntryIndex = i;
                                }
                            }
                            // Only the chosen country's provinces are kept, and the place picker
                            // lists them.
                            provinces = country.get(conuntryIndex).getProvince();
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                mLoadingDialog.dismiss();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Called only for a successful page. Example: page 1 returns 10 rows, so pageNum
     * becomes 2 and loadMoreComplete() runs. Page 2 returns 4 rows, so pageNum becomes 3 and loadMoreEnd(false) runs.
     */
    private void appendOwnerList(boolean isRefresh, List data) {
        // Even an empty page advances pageNum. For example, page 3 with 0 rows sets it to 4 and
        // ends loading.
        pageNum += 1;
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            // The List form replaces the rows, for page 1.
            binderAdapter.setNewData(data);
        } else if (size > 0) {
            // Later pages are appended, and an empty later page adds nothing.
            binderAdapter.addData((Collection) data);
        }

        // a page shorter than the page size means there is nothing more to load
        if (size < 10) {
            // The argument is true only for a short first page and false for a short later page.
            binderAdapter.loadMoreEnd(isRefresh);
        } else {
            binderAdapter.loadMoreComplete();
        }
    }

    private void showCommunityList(List<CommnuitySaasDetailsBean.DataBean> communitListBean) {
        // A null or empty list shows a toast instead of the popup.
        if (communitListBean == null || communitListBean.size() == 0) {
            ToastUtils.showShort("该地区暂时不支持该功能");
        } else {
            CommunitListSaasPopWindow communitPopWindow = new CommunitListSaasPopWindow(this, communitListBean);
            communitPopWindow.showAtLocation((View) findViewById(R.id.rl_select_place), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
            communitPopWindow.setOnClickListener(new CommunitListSaasPopWindow.CommunitSaasItemClickListener() {
                @Override
                public void onItemClick(View v, CommnuitySaasDetailsBean.DataBean communitBean) {
                    communityId = communitBean.getCommunityId();
                    communityName = communitBean.getCommunityName();
                    mTvCommunity.setText(communitBean.getCommunityName());
                    // Choosing a community resets paging and loads page 1 at once, filtered by
                    // whatever is in the search box.
                    pageNum = 1;
                    loadOwnerList();
                }
            });
        }
    }

    /**
     * This undoes the setEnableLoadMore(false) in refreshList and runs on every reply, error and
     * finish of the owner list request.
     */
    private void stopRefreshing() {
        binderAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
