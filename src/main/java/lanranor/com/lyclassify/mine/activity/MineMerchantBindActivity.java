/*
 * Lists shops tied to the stored phone number in a pull-to-refresh list and allows searching them
 * by name or phone. loadShopList builds a getShopList request from the cached phone and
 * searchKeyword, sends it, and in the callback fills the adapter, shows the empty panel, or shows
 * an error. Each full response also rebuilds the suggestion words that setupSearchView hands to
 * the search view. Pull-to-refresh, a submitted query and one specific activity result all run
 * loadShopList again with the current keyword.
 */
package lanranor.com.lyclassify.mine.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.LoginActivity;
import lanranor.com.lyclassify.base.BaseActivity;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.mine.adapter.MineMerchantBindAdapter;
import lanranor.com.lyclassify.mine.bean.GetShopListBean;
import lanranor.com.lyclassify.mine.bean.GetShopListJson;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.OkhttpUtilis;
import lanranor.com.lyclassify.utlis.StatusBarUtil;
import lanranor.com.lyclassify.utlis.ToastUtil;

public class MineMerchantBindActivity extends BaseActivity {
    @Bind(R.id.main_translucent)
    View mainTranslucent;
    private MineMerchantBindAdapter adapter;
    @Bind(R.id.rl_scan)
    RelativeLayout mRlScan;
    @Bind(R.id.group_members_search)
    TextView groupMembersSearch;
    @Bind(R.id.searh_bind_rcy)
    LRecyclerView searhBindRcy;
    @Bind(R.id.no_dataOrNetIv)
    ImageView noDataOrNetIv;
    @Bind(R.id.no_data)
    RelativeLayout noData;
    /**
     * Empty at first, so the first load sends an empty search parameter. Each submitted query
     * replaces it, and later refreshes keep sending it.
     */
    private String searchKeyword = "";
    private LRecyclerViewAdapter lRecyclerAdapter;
    /**
     * Created once in onCreate and passed to every loadShopList request.
     */
    private ProgressDialog loadingDialog;
    /**
     * Stays null until a response with at least one row arrives, and each such response rebuilds
     * it.
     */
    private String[] suggestions;
    @Bind(R.id.search_ll)
    LinearLayout searchLl;
    @Bind(R.id.search_view)
    MaterialSearchView searchView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_search_bind);
        StatusBarUtil.StatusBarLightMode(this);
        ButterKnife.bind(this);
        // ProgressDialog.show with indeterminate true and cancelable false, so the user cannot
        // dismiss it.
        loadingDialog = ProgressDialog.show(this, "", "Loading...", true, false);
        // initViews must come before loadShopList, because the response callback uses adapter and
        // the list view that it sets up.
        initViews();
        loadShopList();
    }
    /*************************数据请求******************************/

    private void loadShopList() {
        // Hides the empty panel before each request, so an earlier empty result does not stay on
        // screen while new data loads.
        noData.setVisibility(View.GONE);
        String phone = CacheUtils.getStringPhone(this, LoginActivity.REMEMBER_PHONE_KEY);
        GetShopListJson listJson = new GetShopListJson();
        listJson.setSystemType("getShopList");
        listJson.setTelNo(phone);
        // Carries the last submitted query; an empty string means no search filter has been
        // entered.
        listJson.setSearchPara(searchKeyword);
        // Declared final so the response callback below can reuse the same instance to parse the
        // reply.
        final Gson gson = new Gson();
        String json = gson.toJson(listJson);
        OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
        // Sends the JSON to ApiUrls.shopLinkGetUrl and also passes in the empty-state views and
        // the loading dialog.
        okhttpUtilis.getOkhttp(ApiUrls.shopLinkGetUrl, this, json, noData, noDataOrNetIv, loadingDialog);
        okhttpUtilis.setResponse(new OkhttpUtilis.ResponseListner() {
            @Override
            public void onOkhttpResponse(String response, int id) {
                Log.e("df", "onOkhttpResponse: " + response);
                try {
                    // Malformed JSON, or a null bean when the response is empty, ends up in the
                    // catch below.
                    GetShopListBean bean = gson.fromJson(response, GetShopListBean.class);
                    // Code 1 is success. Any other code shows the server message and ends the
                    // refresh, and the rows already shown stay.
                    if (bean.getCode() == 1) {
                        List<GetShopListBean.DataBean> data = bean.getData();
                        // The refresh always ends with the row count, and a null list counts as 0.
                        searhBindRcy.refreshComplete(data == null ? 0 : data.size());
                        if (data != null && data.size() > 0) {
                            // A non-empty list goes to the adapter and also becomes the source of
                            // search suggestions.
                            adapter.setItems(data);
                            collectSuggestions(data);
                        } else {
                            // No rows: the empty panel is shown with the no_net image and the
                            // adapter is cleared, and suggestions keep their previous value.
                            noData.setVisibility(View.VISIBLE);
                            adapter.clearItems();
                            noDataOrNetIv.setImageResource(R.drawable.no_net);
                        }
                    } else {
                        searhBindRcy.refreshComplete(0);
                        Toast.makeText(MineMerchantBindActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception in parsing or in the branches above ends the refresh with 0
                    // rows and shows a generic server-data message.
                    searhBindRcy.refreshComplete(0);
                    ToastUtil.showShort("服务器数据异常");
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 收集搜索提示关键词
     *
     * @param data
     */
    private void collectSuggestions(List<GetShopListBean.DataBean> data) {
        // The first item's name and phone are always added. A later name or phone is added only if
        // it is not a substring of the "name,phone," text gathered so far, and is then appended to
        // it. Example: ("Li","138") then ("Wang","138") gives [Li, 138, Wang].
        List<String> searchDataList = new ArrayList<>();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < data.size(); i++) {
            if (i == 0) {
                sb.append(data.get(i).getUserName()).append(",").append(data.get(i).getMobilephone()).append(",");
                searchDataList.add(data.get(i).getUserName());
                searchDataList.add(data.get(i).getMobilephone());
            }
            // On i == 0 the name and phone were just appended, so both checks find them and they
            // are not added twice.
            if (!(sb.toString()).contains(data.get(i).getUserName())) {
                searchDataList.add(data.get(i).getUserName());
                sb.append(data.get(i).getUserName()).append(",");
            }
            if (!(sb.toString()).contains(data.get(i).getMobilephone())) {
                searchDataList.add(data.get(i).getMobilephone());
                sb.append(data.get(i).getMobilephone()).append(",");
            }
        }
        // The result replaces the old suggestions wholesale, so only names and phones from the
        // latest response are offered.
        suggestions = searchDataList.toArray(new String[searchDataList.size()]);
    }


    private void initViews() {
        // The scan entry is hidden on this screen.
        mRlScan.setVisibility(View.GONE);//隐藏扫一扫
        mainTranslucent.setBackgroundColor(Color.parseColor("#ffffff"));
        adapter = new MineMerchantBindAdapter(this);
        lRecyclerAdapter = new LRecyclerViewAdapter(adapter);
        searhBindRcy.setAdapter(lRecyclerAdapter);
        searhBindRcy.setLayoutManager(new LinearLayoutManager(this));
        searhBindRcy.setRefreshProgressStyle(23);
        searhBindRcy.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        searhBindRcy.setLoadingMoreProgressStyle(22);

        // Pull-to-refresh empties the list and tells the wrapper adapter before reloading, so old
        // rows disappear at once; the reload keeps the current searchKeyword.
        searhBindRcy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.clearItems();
                lRecyclerAdapter.notifyDataSetChanged();
                loadShopList();
            }
        });
        // With load-more off, refresh, search submit and the activity result are the only things
        // that trigger a load.
        searhBindRcy.setLoadMoreEnabled(false);//禁用加载更多
        searhBindRcy.setHeaderViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);

    }

    @OnClick(R.id.search_ll)
    public void onViewClicked() {
        // Run on every click, so the search view gets the latest suggestions and its listeners are
        // set again.
        setupSearchView();//初始化搜索框数据(搜索提示)
        // The search row is hidden and then passed to setShowSearch.
        searchLl.setVisibility(View.GONE);
        searchView.setShowSearch(searchLl);

    }

    /**
     * 初始化搜索框数据(搜索提示)
     */
    private void setupSearchView() {
        searchView.setVoiceSearch(false);
        searchView.setCursorDrawable(R.drawable.custom_cursor);
        searchView.setEllipsize(true);
        // Null or empty suggestions are skipped, so the search view keeps whatever it was given
        // before.
        if (suggestions != null && suggestions.length > 0) {
            searchView.setSuggestions(suggestions);
        }
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Saving the query first means the load now, and every later refresh, filter by
                // it.
                searchKeyword = query;
                loadShopList();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
            }

            @Override
            public void onSearchViewClosed() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair of request code 5 and result code 6 reloads the list; any other result is
        // ignored.
        if (requestCode == 5 && resultCode == 6) {
            loadShopList();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the search view is open, this skips the finish and leaves the key to super, so
        // onBackPressed closes the search instead of leaving the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && !searchView.isSearchOpen()) {
            finish();
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_rigth_out);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // While searchView.isSearchOpen() is true, back calls searchView.closeSearch() instead of leaving the screen.
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }


}
