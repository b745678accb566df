/*
 * Shows a two-column grid of goods, either for a category code passed as the "type" intent extra
 * or for free text typed into the search box. At start, initView asks the server for city info,
 * takes the unit id and community from cache or a default, and only then calls loadGoods. After
 * that, the search button, the keyboard search action, an area pick and a community pick each
 * reset paging and call loadGoods again. munitId, communityId, pageIndex and loadingMore are
 * shared state read by loadGoods, and loadingMore decides whether a response replaces the list or
 * is appended to it.
 */
package lanranor.com.lyclassify.home.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.bean.GoodsBean;
import lanranor.com.lyclassify.constant.CacheKeys;
import lanranor.com.lyclassify.base.BaseAppActivity;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.bean.ApiResponse2;
import lanranor.com.lyclassify.net.callback.ResponseCallback;
import lanranor.com.lyclassify.home.adapter.SearchGoodAdapter;
import lanranor.com.lyclassify.home.bean.AddressDetailsBean;
import lanranor.com.lyclassify.home.bean.CommunitBean;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.SpaceItemDecoration;
import lanranor.com.lyclassify.utlis.StringUtils;
import lanranor.com.lyclassify.utlis.ToastUtil;
import lanranor.com.lyclassify.view.AddressPopWindow;
import lanranor.com.lyclassify.view.CommunitListPopWindow;

import okhttp3.Call;
import okhttp3.Request;

public class SearchGoodActivity extends BaseAppActivity implements OnLoadMoreListener {


    @Bind(R.id.et_search)
    EditText editText;
    @Bind(R.id.tv_search)
    TextView textView;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.ll_search)
    LinearLayout linearLayout;
    @Bind(R.id.tv_area)
    TextView tvArea;
    @Bind(R.id.tv_host)
    TextView tvHost;

    /**
     * Next page number to request. It is reset to 1 for every fresh query and advanced in
     * loadGoods only when the server returns a non-null list.
     */
    private int pageIndex = 1;
    /**
     * Page length the code expects from the server. A response shorter than this ends paging.
     */
    private int pageSize = 20;
    private SearchGoodAdapter adapter;
    /**
     * Category code from the intent. Null or empty means search mode, with the search box visible.
     */
    private String goodsType;
    /**
     * Set by onLoadMore and cleared by every fresh query. While it is true, loadGoods appends
     * results and finishes the load-more footer instead of replacing the list.
     */
    private boolean loadingMore;
    private ProgressDialog progressDialog;
    /**
     * City data from getCityInfo. It stays null until that request succeeds, and until then the
     * area popup is refused.
     */
    private AddressDetailsBean addressDetails;
    /**
     * Cached communities for the current munitId. Null forces a fetch on the next community click,
     * and it is reset whenever the unit changes.
     */
    private List<CommunitBean> communityList;
    /**
     * Unit id sent as munitid. It is null until city info loads or an address is picked, and while
     * null the community picker is refused.
     */
    private String munitId;
    /**
     * Selected community, sent with every goods request. It is cleared to empty when a different
     * unit is picked.
     */
    private String communityId;
    private String province;
    private String city;
    private String area;
    /**
     * These four hold the parts from the last address pick; the label itself is rebuilt inside the
     * pick callback.
     */
    private String street;

    @Override
    protected void initTitle() {

        goodsType = getIntent().getStringExtra("type");

        // Codes "01" to "11" each set a fixed title, and an empty or missing extra gives the
        // search-results title. Any other code leaves tvTitle as it was.
        if (TextUtils.isEmpty(goodsType)) {
            tvTitle.setText("搜索结果");
        } else if ("01".equals(goodsType)) {
            tvTitle.setText("家用电器");
        } else if ("02".equals(goodsType)) {
            tvTitle.setText("交通工具");
        } else if ("03".equals(goodsType)) {
            tvTitle.setText("数码");
        } else if ("04".equals(goodsType)) {
            tvTitle.setText("服装");
        } else if ("05".equals(goodsType)) {
            tvTitle.setText("日用品");
        } else if ("06".equals(goodsType)) {
            tvTitle.setText("书籍");
        } else if ("07".equals(goodsType)) {
            tvTitle.setText("美妆");
        }else if ("08".equals(goodsType)) {
            tvTitle.setText("花艺");
        }else if ("09".equals(goodsType)) {
            tvTitle.setText("母婴");
        }else if ("10".equals(goodsType)) {
            tvTitle.setText("其他");
        }else if ("11".equals(goodsType)) {
            tvTitle.setText("免费送");
        }
    }

    @Override
    protected void initView() {

        // Two columns; SpaceItemDecoration is given the same span count, 2, so its spacing matches
        // the grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);

        int divider = getResources().getDimensionPixelOffset(R.dimen.dp10);
        int paddingTop = getResources().getDimensionPixelOffset(R.dimen.dp15);

        adapter = new SearchGoodAdapter(this);
        recyclerView.addItemDecoration(new SpaceItemDecoration(divider, paddingTop, 2));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        // Pull-to-refresh stays off. Load-more also starts off and is turned on only by loadGoods
        // once a full page arrives.
        mRefreshLayout.setEnableRefresh(false);
        // This activity implements OnLoadMoreListener. Its onLoadMore override below sets loadingMore and loads the
        // next page.
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能


        // In category mode the search box is hidden, which also makes search() skip its empty-text
        // check.
        if (!TextUtils.isEmpty(goodsType)) {
            //编辑框隐藏
            linearLayout.setVisibility(View.GONE);
        }

        // Goods are not loaded here. loadCityInfo calls loadGoods after the city request succeeds,
        // so munitId and communityId are set first.
        loadCityInfo();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_good;
    }

    /**
     * Search button: hides the keyboard using the clicked view's window, then starts a fresh
     * query.
     */
    @OnClick(R.id.tv_search)
    public void onClick(View view) {

        //隐藏键盘
        hideKeyboard(view);

        search();
    }


    /**
     * Requests city info and, on success, sets up area and community state and loads the first
     * page. It also installs the keyboard search action on the search box, whatever the response.
     */
    private void loadCityInfo() {

        Map<String, String> map = new HashMap();
        map.put("SystemType", "getCityInfo");

        HttpRequests.postWithParams(this, ApiUrls.appReserveUrl, StringUtils.formatMap(map), new ResponseCallback<ApiResponse2<AddressDetailsBean>>() {
            @Override
            public void onResponse(ApiResponse2<AddressDetailsBean> response, int id) {

                // On any code other than 1, nothing is set and no goods are loaded, so munitId
                // stays null.
                if (response.code == 1) {
                    addressDetails = response.data;
                    // 0 用户社区信息   1 当前城市默认列表
                    int address = CacheUtils.getInt(SearchGoodActivity.this, CacheKeys.ADDRESS_TYPE);
                    // Type 0 restores the area label, unit id, community label and community id
                    // from cache and drops any cached community list. Any other value uses a fixed
                    // unit id and city label with no community chosen.
                    if (address == 0) {
                        tvArea.setText(CacheUtils.getString(SearchGoodActivity.this, CacheKeys.AREA_NAME));
                        munitId = CacheUtils.getString(SearchGoodActivity.this, CacheKeys.MUNIT_ID);
                        tvHost.setText(CacheUtils.getString(SearchGoodActivity.this, "key_host_name"));
                        //小区ID
                        communityId =CacheUtils.getString(SearchGoodActivity.this, CacheKeys.COMMUNITY_ID);
                        communityList = null;
                    } else {
                        munitId = "001001";
                        tvArea.setText("杭州市");
                        tvHost.setText(getResources().getString(R.string.select_housing_estate));
                    }

                    loadGoods();
                }

            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // The dialog is created on first use and reused on later calls. It is
                // indeterminate and cannot be cancelled by the user.
                if (progressDialog == null) {
                    progressDialog = ProgressDialog.show(SearchGoodActivity.this, "", "正在加载...", true, false);
                } else {
                    progressDialog.show();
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


        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME search action starts a query. Returning false lets the editor still
                // run its own handling of the action.
                if (i == EditorInfo.IME_ACTION_SEARCH) {

                    search();
                }

                return false;
            }
        });

    }

    private void search() {

        //如果goodsType为空，则表示是搜索框的操作    goodsType不为空，则表示是分类商品操作
        if (linearLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(editText.getText())) {

            Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();

            return;
        }

        // Resets paging before loading: page 1, load-more off, the no-more-data flag cleared, and
        // loadingMore false so the response replaces the list.
        pageIndex = 1;
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setNoMoreData(false);
        loadingMore = false;
        loadGoods();
    }


    /**
     * Builds the searchRelease request from the current mode, area and page, then posts it. The
     * callback updates the list and the load-more state.
     */
    private void loadGoods() {

        Map<String, String> map = new HashMap<>();
        map.put("SystemOperationType", "searchRelease");
        map.put("munitid", munitId);
        // Category mode sends the code as type with an empty title, except code "11", which sends
        // freeType "0" and an empty type instead. Search mode sends the box text as title, or an
        // empty title if the box is empty.
        if (!TextUtils.isEmpty(goodsType)) {
            map.put("freeType", "");
            map.put("type", goodsType);
            map.put("title", "");
            //免费送
            if (TextUtils.equals(goodsType,"11")) {
                map.put("freeType", "0");
                map.put("type", "");
            }
        } else {
            String title = "";
            if (!TextUtils.isEmpty(editText.getText())) {
                title = editText.getText().toString();
            }

            map.put("freeType", "");
            map.put("title", title);
            map.put("type", "");
        }
        //小区ID
        map.put("communityId",communityId);
        // The page is sent as text; for example, pageIndex 2 is sent as "2".
        map.put("pageIndex", "" + pageIndex);

        HttpRequests.postWithParams(this, ApiUrls.appUnusedReleaseUrl, StringUtils.formatMap(map), new ResponseCallback<ApiResponse2<List<GoodsBean>>>() {
            @Override
            public void onResponse(ApiResponse2<List<GoodsBean>> response, int id) {

                if (response.code == 1) {

                    List<GoodsBean> data = response.data;
                    // A null list is treated as an empty page and leaves pageIndex unchanged. A
                    // non-null list, even an empty one, advances it; a first page of 20 items
                    // moves pageIndex from 1 to 2, so the next load-more asks for page 2.
                    if (data == null) {

                        data = new ArrayList<>();
                    } else {
                        pageIndex++;
                    }

                    // A page shorter than pageSize is taken as the last one. For example, 20 items
                    // leads to setEnableLoadMore(true); 7 items leads to finishLoadMoreWithNoMoreData().
                    if (data.size() < pageSize) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.setEnableLoadMore(true);
                    }

                    // A fresh query replaces the adapter contents, even with an empty list. A
                    // load-more appends only non-empty pages and finishes the footer with a 1000
                    // ms delay.
                    if (!loadingMore) {
                        adapter.setGoods(data);
                    } else {
                        if (data.size() > 0) {
                            adapter.addGoods(data);
                        }
                        mRefreshLayout.finishLoadMore(1000);
                    }

                } else {

                    // A failed code during load-more turns load-more back on so the user can pull
                    // again. A failed fresh query only shows the server message and keeps the old
                    // list.
                    if (loadingMore) {
                        mRefreshLayout.setEnableLoadMore(true);
                        mRefreshLayout.finishLoadMore(1000);
                    }

                    Toast.makeText(SearchGoodActivity.this, response.msg, Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // showLoading and hideLoading come from the base activity and bracket every goods
                // request.
                showLoading(null);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                hideLoading();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // A network error gets the same load-more recovery as a failed code; an error on a
                // fresh query leaves the list as it was.
                if (loadingMore) {
                    mRefreshLayout.setEnableLoadMore(true);
                    mRefreshLayout.finishLoadMore(1000);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Enter hides the soft keyboard using the search box's window token; the key is then still
        // passed to the default handling.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard(View view) {
        // Works from any view in this window because only its window token is used. Nothing
        // happens when the service is missing or not active.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    /**
     * pageIndex is not reset here, so the request uses the value advanced by the last successful
     * response.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadingMore = true;
        loadGoods();
    }



    private void showAddressPopup() {


        // The popup needs the city data from loadCityInfo; until that succeeds, only a toast is
        // shown.
        if (addressDetails == null) {
            ToastUtil.showShort("无位置信息！");
            return;
        }
        AddressPopWindow popWindow = new AddressPopWindow(this, addressDetails);
        // Anchored over the area bar, at the top and centred horizontally.
        popWindow.showAtLocation((View) findViewById(R.id.ll_area), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        popWindow.setOnClickListener(new AddressPopWindow.AddressSelectListener() {
            @Override
            public void onAddressSelected(String province, String city, String area, String street, String munitId) {
                SearchGoodActivity.this.province = province;
                SearchGoodActivity.this.city = city;
                SearchGoodActivity.this.area = area;
                SearchGoodActivity.this.street = street;
                // Picking a different unit clears the community choice: the cached list is dropped
                // so the next community click fetches again, and communityId is emptied before the
                // reload below reads it. Picking the same unit keeps both.
                if (!TextUtils.equals(SearchGoodActivity.this.munitId, munitId)) {
                    SearchGoodActivity.this.communityList = null;
                    communityId ="";
                    tvHost.setText(getResources().getString(R.string.select_housing_estate));
                }
                SearchGoodActivity.this.munitId = munitId;

                // munitId and communityId are updated above before this fresh query reads them.
                pageIndex = 1;
                mRefreshLayout.setEnableLoadMore(false);
                mRefreshLayout.setNoMoreData(false);
                loadingMore = false;
                loadGoods();

                //设置地址
                String address = "";
                // Joins only the leading non-empty parts. For example, with province and city set
                // but area empty the label is province+city, and street is ignored even if set;
                // with nothing set the label is empty.
                if (!TextUtils.isEmpty(province)) {
                    address = province;//省
                    if (!TextUtils.isEmpty(city)) {
                        address = province + city;//市
                        if (!TextUtils.isEmpty(area)) {
                            address = province + city + area;//区
                            if (!TextUtils.isEmpty(street)) {
                                address = province + city + area + street;//街道
                            }
                        }
                    }
                }
                tvArea.setText(address);

            }
        });
    }

    @OnClick({R.id.ll_area, R.id.ll_housing_estate})
    public void onViewClicked(View view) {
        // Both bound ids arrive here, and the switch on the view id picks the action.
        switch (view.getId()) {
            case R.id.ll_area:
                //隐藏键盘
                hideKeyboard(view);
                //弹出区域
                showAddressPopup();
                break;
            case R.id.ll_housing_estate:
                //请求当前地区小区
                if (munitId == null) {
                    ToastUtil.showToastDialog(getString(R.string.host_info_hint));
                    return;
                }
                // The community list is fetched once per unit and then reused until the unit
                // changes. On a failed code the list stays null and no popup opens.
                if (communityList == null) {

                    Map<String, String> map = new HashMap<>();
                    map.put("SystemType", "getCommunityList");
                    map.put("munitid", munitId);

                    HttpRequests.postWithParams(this, ApiUrls.totalServicePostUrl, StringUtils.formatMap(map), new ResponseCallback<ApiResponse2<List<CommunitBean>>>() {
                        @Override
                        public void onResponse(ApiResponse2<List<CommunitBean>> response, int id) {
                            if (response.code == 1) {
                                communityList = response.data;
                                //开启小区弹窗
                                hideKeyboard(editText);
                                showCommunityPopup(communityList);
                            }
                        }
                    });
                } else {
                    //隐藏键盘
                    hideKeyboard(editText);
                    showCommunityPopup(communityList);
                }
                break;
        }
    }



    private void showCommunityPopup(List<CommunitBean> communits) {

        // A null or empty list shows a toast instead of an empty popup.
        if (communits == null || communits.size() == 0) {
            ToastUtils.showShort("该地区暂时不支持该功能");
            return;
        }
        CommunitListPopWindow popWindow = new CommunitListPopWindow(this, communits);
        popWindow.showAtLocation((View) findViewById(R.id.ll_area), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        popWindow.setOnClickListener(new CommunitListPopWindow.CommunitSelectListener() {
            @Override
            public void onCommunitSelected(View view, CommunitBean communitBean) {

                // Choosing a community sets the filter and the label, then starts a fresh query
                // from page 1 with load-more reset.
                communityId = communitBean.communityId;
                tvHost.setText(communitBean.communityName);
                pageIndex = 1;
                mRefreshLayout.setEnableLoadMore(false);
                mRefreshLayout.setNoMoreData(false);
                loadingMore = false;
                loadGoods();

            }
        });
    }
}
