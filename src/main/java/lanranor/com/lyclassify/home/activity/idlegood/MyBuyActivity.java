/*
 * Shows a paged list of what the cached tenant account bought. initView hooks up pull-to-refresh,
 * the adapter and its item-click and load-more callbacks, then loads page 1. loadData posts one
 * page request (10 rows) and passes the result to the adapter, either as the first page or as a
 * following one. pageNum is the shared state: onRefresh resets it to 1, loadMore raises it, and a
 * failed request lowers it again. Tapping a row opens the product details screen with that row's
 * idlegoodsid.
 */
package lanranor.com.lyclassify.home.activity.idlegood;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.Base2Activity;
import lanranor.com.lyclassify.base.adapter.BaseAdapter;
import lanranor.com.lyclassify.base.adapter.BaseViewHolder;
import lanranor.com.lyclassify.base.adapter.OnItemClickListener;
import lanranor.com.lyclassify.base.adapter.OnLoadListener;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.bean.ApiResponse;
import lanranor.com.lyclassify.net.callback.ResponseCallback3;
import lanranor.com.lyclassify.home.activity.GoodThingProductDetailsActivity;
import lanranor.com.lyclassify.home.adapter.idlsgood.MyBuyAdapter;
import lanranor.com.lyclassify.home.bean.idlegood.MyBuyBean;
import lanranor.com.lyclassify.home.bean.idlegood.MyBuyJson;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.click.ClickUtils;

import okhttp3.Call;

//我买到的
public class MyBuyActivity extends Base2Activity implements SwipeRefreshLayout.OnRefreshListener, OnItemClickListener, OnLoadListener {
    @Bind(R.id.swip_refresh)
    SwipeRefreshLayout swip_refresh;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.actionbar_right)
    View actionbar_right;
    @Bind(R.id.actionbar_center)
    TextView actionbar_center;

    @OnClick(R.id.actionbar_left)
    public void onViewClicked(View view) {
        // Returns without handling the click when ClickUtils.clickable rejects the view.
        if (!ClickUtils.clickable(view)) return;
        switch (view.getId()) {
            case R.id.actionbar_left:
                goBack();
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_release;
    }

    @Override
    protected void initView() {
        actionbar_center.setText("我买到的");
        actionbar_right.setVisibility(View.GONE);
        swip_refresh.setOnRefreshListener(this);
        // The adapter starts with no data; rows arrive only through loadData.
        adapter = new MyBuyAdapter(null);
        adapter.setOnItemListener(this);
        adapter.setOnLoadListener(this);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);
        // Set to 1 so the first request is treated as page 1, and its onAfter stops the refresh
        // indicator.
        pageNum = 1;
        loadData();
    }

    MyBuyAdapter adapter;

    private void loadData() {
        // The callbacks read buyJson rather than pageNum, so they act on the page this request
        // asked for even if pageNum has changed in the meantime.
        MyBuyJson buyJson = new MyBuyJson();
        buyJson.setPageNum(pageNum);
        buyJson.setPageSize(10);
        buyJson.setBuyertenantaccountid(CacheUtils.getString(this, "tenantaccountid"));
        HttpRequests.postJsonWithToken(this, ApiUrls.idleMyBuyUrl, getGson().toJson(buyJson), new ResponseCallback3<ApiResponse<List<MyBuyBean>>>() {


            @Override
            public void onResponse(ApiResponse<List<MyBuyBean>> response, int id) {
                // Success requires code "000000" and a non-empty list. An empty page is handled
                // like a failure, so for example an empty page 3 ends in addOrFlush(false, null).
                if (response != null && "000000".equals(response.code) && response.data != null && response.data.size() > 0) {//加载成功
                    adapter.addOrFlush(buyJson.getPageNum() == 1, response.data);
                } else {//加载失败
                    adapter.addOrFlush(buyJson.getPageNum() == 1, null);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Undoes the increment from loadMore only if pageNum still points at the failed
                // page. For example, a failed page 3 sets pageNum back to 2, so the next loadMore
                // asks for page 3 again. A refresh that has already reset pageNum to 1 is left
                // alone.
                if (pageNum > 1 && pageNum == buyJson.getPageNum()) pageNum--;
                adapter.addOrFlush(buyJson.getPageNum() == 1, null);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // Only page-1 requests stop the indicator, because only pull-to-refresh and the
                // first load start it.
                if (buyJson.getPageNum() == 1) {//下拉刷新
                    swip_refresh.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        loadData();
    }

    @Override
    public void onItemClick(BaseAdapter adapter1, BaseViewHolder holder, int position, View view, boolean needDefaultListener) {
        if (adapter1 instanceof MyBuyAdapter) {
            // getT returns the row at this position, and it is cast to MyBuyBean.
            MyBuyBean buyBean = (MyBuyBean) ((MyBuyAdapter) adapter1).getT(position);
            // Rows without an idlegoodsid do nothing when tapped, since the details screen needs
            // that id.
            if (!TextUtils.isEmpty(buyBean.getIdlegoodsid())) {
                Bundle bundle = new Bundle();
                bundle.putString("idlegoodsid", buyBean.getIdlegoodsid());
                openActivity(GoodThingProductDetailsActivity.class, bundle);
            }
        }
    }


    /**
     * Page number of the latest request; it is 1 after initView or a refresh.
     */
    private int pageNum;

    @Override
    public boolean hasMore() {
        // Reports that more rows may exist only while no pull-to-refresh is running. It does not
        // check the size of the last page.
        return !swip_refresh.isRefreshing();
    }

    @Override
    public void loadMore() {
        // Raised before the request is sent; onError lowers it again if that page fails.
        pageNum++;
        loadData();
    }
}
