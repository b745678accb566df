/*
 * Shows the current user's released idle goods as a paged list with pull-to-refresh, load-more,
 * item details and deletion. initView connects the adapter's callbacks back to this activity and
 * loads page 1. onRefresh resets pageNum to 1 and loadMore increments it, and both call loadData,
 * which posts one page request. The shared pageNum counter is lowered again when a later page
 * fails or comes back empty, and the refresh spinner gates load-more through hasMore. Deletions
 * post to a separate endpoint and remove the row by its adapter position on success.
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
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.callback.ResponseCallback3;
import lanranor.com.lyclassify.net.bean.ApiResponse;
import lanranor.com.lyclassify.home.activity.GoodThingProductDetailsActivity;
import lanranor.com.lyclassify.home.adapter.idlsgood.MyReleasedAdapter;
import lanranor.com.lyclassify.home.bean.idlegood.MyReleasedBean;
import lanranor.com.lyclassify.home.bean.idlegood.MyReleasedJson;
import lanranor.com.lyclassify.home.bean.idlegood.RemoveGoodJson;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.ToastUtil;
import lanranor.com.lyclassify.utlis.click.ClickUtils;

import okhttp3.Call;

public class MyReleasedActivity extends Base2Activity implements SwipeRefreshLayout.OnRefreshListener,
        OnItemClickListener, OnLoadListener {

    @Bind(R.id.swip_refresh)
    SwipeRefreshLayout swip_refresh;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.actionbar_right)
    View actionbar_right;
    @Bind(R.id.actionbar_center)
    TextView actionbar_center;

    MyReleasedAdapter adapter;
    /**
     * Page to request next, starting at 1; only loadMore raises it, and only a failed or empty
     * later page lowers it.
     */
    private int pageNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_release;
    }

    @Override
    protected void initView() {
        actionbar_center.setText("我发布的");
        actionbar_right.setVisibility(View.GONE);

        swip_refresh.setOnRefreshListener(this);
        // The adapter starts with no data; the first loadData response fills it.
        adapter = new MyReleasedAdapter(null);
        adapter.setOnItemListener(this);
        adapter.setOnLoadListener(this);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);

        pageNum = 1;
        // Showing the spinner before the first request also makes hasMore return false, so
        // load-more cannot fire until page 1 has answered.
        swip_refresh.setRefreshing(true);
        loadData();
    }

    private void loadData() {
        // The request object is final and captured by the callback, so each response is judged by
        // the page it asked for, not by pageNum, which may have changed since.
        final MyReleasedJson myReleasedJson = new MyReleasedJson();
        myReleasedJson.setPageNum(pageNum);
        myReleasedJson.setPageSize(10);
        // The seller id comes from the value cached under "tenantaccountid".
        myReleasedJson.setSalertenantaccountid(CacheUtils.getString(this, "tenantaccountid"));
        HttpRequests.postJsonWithToken(this, ApiUrls.idleMyReleaseUrl,
                getGson().toJson(myReleasedJson), new ResponseCallback3<ApiResponse<List<MyReleasedBean>>>() {
                    @Override
                    public void onResponse(ApiResponse<List<MyReleasedBean>> response, int id) {
                        handleResponse(response, id);
                    }

                    public void handleResponse(ApiResponse<List<MyReleasedBean>> response, int id) {
                        // Only code "000000" with a non-empty list counts as data; in both
                        // branches the adapter is told whether this was page 1.
                        if (response != null && "000000".equals(response.code)
                                && response.data != null && response.data.size() > 0) {
                            adapter.addOrFlush(myReleasedJson.getPageNum() == 1, response.data);
                        } else {
                            adapter.addOrFlush(myReleasedJson.getPageNum() == 1, null);
                            // Example: loadMore asked for page 3 and got nothing, so pageNum goes
                            // from 3 to 2 and the next loadMore asks for page 3 again. If a
                            // refresh reset pageNum to 1 in the meantime, 1 differs from 3 and
                            // nothing changes.
                            if (pageNum > 1 && pageNum == myReleasedJson.getPageNum())
                                pageNum--;
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // A network error takes the same path as an empty response.
                        adapter.addOrFlush(myReleasedJson.getPageNum() == 1, null);
                        if (pageNum > 1 && pageNum == myReleasedJson.getPageNum())
                            pageNum--;
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // Only the page 1 request stops the spinner, since requests for later
                        // pages never started it.
                        if (myReleasedJson.getPageNum() == 1)
                            swip_refresh.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        loadData();
    }

    @Override
    public void onItemClick(BaseAdapter adapter, BaseViewHolder baseViewHolder, int position, View view, boolean isItemView) {
        // Row taps with isItemView set open the details screen; otherwise the tapped child view's
        // id picks the action.
        if (isItemView) {
            if (adapter instanceof MyReleasedAdapter) {
                MyReleasedBean myReleasedBean = (MyReleasedBean) ((MyReleasedAdapter) adapter).getT(position);
                // Rows without an idlegoodsid are ignored, as the details screen is opened with
                // that id under "idlegoodsid".
                if (!TextUtils.isEmpty(myReleasedBean.getIdlegoodsid())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("idlegoodsid", myReleasedBean.getIdlegoodsid());
                    openActivity(GoodThingProductDetailsActivity.class, bundle);
                }
            }
        } else {
            if (adapter instanceof MyReleasedAdapter) {
                switch (view.getId()) {
                    case R.id.deal_click:
                        MyReleasedBean myReleasedBean = (MyReleasedBean) ((MyReleasedAdapter) adapter).getT(position);
                        if (!TextUtils.isEmpty(myReleasedBean.getIdlegoodsid())) {
                            // The position is captured now and used to drop the row once the
                            // server confirms.
                            removeGood(myReleasedBean.getIdlegoodsid(), position);
                        }
                        break;
                }
            }
        }
    }

    // loading more is only allowed while no refresh is running
    @Override
    public boolean hasMore() {
        return !swip_refresh.isRefreshing();
    }

    @Override
    public void loadMore() {
        // pageNum is raised before the request; loadData's failure path lowers it again if this
        // page brings nothing.
        pageNum++;
        loadData();
    }

    private void removeGood(String idlegoodsid, final int position) {
        final RemoveGoodJson removeGoodJson = new RemoveGoodJson();
        removeGoodJson.setIdlegoodsid(idlegoodsid);
        showLoading("删除商品...");
        HttpRequests.postJsonWithToken(this, ApiUrls.idleDeleteUrl, getGson().toJson(removeGoodJson),
                new ResponseCallback3<ApiResponse<List<MyReleasedBean>>>() {
                    @Override
                    public void onResponse(ApiResponse<List<MyReleasedBean>> response, int id) {
                        handleResponse(response, id);
                    }

                    public void handleResponse(ApiResponse<List<MyReleasedBean>> response, int id) {
                        // On failure the server's message is shown when it has one, otherwise a
                        // generic text.
                        if (response != null && "000000".equals(response.code)) {
                            ToastUtil.showShort("删除成功");
                            adapter.remove(position);
                        } else if (response != null && !TextUtils.isEmpty(response.message)) {
                            ToastUtil.showShort(response.message);
                        } else {
                            ToastUtil.showShort("删除失败");
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // The qualified super call reaches the activity's inherited hideLoading
                        // from inside the anonymous callback, whose own super is the callback
                        // class.
                        MyReleasedActivity.super.hideLoading();
                    }
                });
    }

    @OnClick({R.id.actionbar_left})
    public void onViewClicked(View view) {
        // Taps rejected by ClickUtils.clickable are dropped before the switch.
        if (!ClickUtils.clickable(view))
            return;
        switch (view.getId()) {
            case R.id.actionbar_left:
                goBack();
                break;
        }
    }
}
