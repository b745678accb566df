package lanranor.com.lyclassify.home.activity.idlegood;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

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
import lanranor.com.lyclassify.home.activity.GoodThingMessageActivity;
import lanranor.com.lyclassify.home.activity.GoodThingProductDetailsActivity;
import lanranor.com.lyclassify.home.activity.GoodThingSearchResultActivity;
import lanranor.com.lyclassify.home.adapter.idlsgood.IdleGoodHomeAdapter;
import lanranor.com.lyclassify.home.adapter.idlsgood.IdleGoodHomeHeadFreeAdapter;
import lanranor.com.lyclassify.home.adapter.idlsgood.IdleGoodHomeHeadSearchAdapter;
import lanranor.com.lyclassify.home.bean.idlegood.IdleGoodHomeBean;
import lanranor.com.lyclassify.home.bean.idlegood.IdleGoodHomeJson;
import lanranor.com.lyclassify.utlis.click.ClickUtils;

import okhttp3.Call;

/**
 * Home screen for idle goods. It shows a two-column grid of items loaded ten per page, with the
 * header views and the unread-message badge filled from the same response.
 */
public class IdleGoodHomeActivity extends Base2Activity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, OnItemClickListener, OnLoadListener {
    @Bind(R.id.swip_refresh)
    SwipeRefreshLayout swip_refresh;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.actionbar_center)
    TextView actionbar_center;
    @Bind(R.id.actionbar_right_text)
    TextView actionbar_right_text;
    @Bind(R.id.actionbar_right)
    View actionbar_right;
    @Bind(R.id.igh_message_text)
    TextView igh_message_text;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_idle_good_home;
    }

    @Override
    protected void initView() {
        actionbar_center.setText("闲置好货");
        actionbar_right_text.setText("发布");
        actionbar_right_text.setVisibility(View.VISIBLE);
        actionbar_right.setVisibility(View.GONE);
        swip_refresh.setOnRefreshListener(this);
        adapter = new IdleGoodHomeAdapter(null, this);
        adapter.setOnLoadListener(this);
        adapter.setOnItemListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        // Starts at page 1 with the spinner already showing. hasMore() returns false while the
        // spinner runs, so load-more cannot fire before the first page arrives.
        pageNum = 1;
        swip_refresh.setRefreshing(true);
        loadData();
    }

    @OnClick({R.id.igh_message_layout, R.id.actionbar_left, R.id.actionbar_right_text})
    public void onViewClicked(View view) {
        if (!ClickUtils.clickable(view)) return;
        switch (view.getId()) {
            case R.id.igh_message_layout:
                openActivity(GoodThingMessageActivity.class);
                break;
            case R.id.actionbar_left:
                goBack();
                break;
            case R.id.actionbar_right_text:
                openActivity(ReleaseGoodActivity.class);
                break;
        }
    }

    /**
     * Handles clicks on the header views. None of them is bound in this activity's binder.
     */
    @Override
    public void onClick(View v) {
        if (!ClickUtils.clickable(v)) return;
        switch (v.getId()) {
            case R.id.igh_head_search://搜索
                openActivity(GoodThingSearchResultActivity.class);
                break;
            case R.id.igh_head_my_buy://我买到的
                openActivity(MyBuyActivity.class);
                break;
            case R.id.igh_head_my_release://我发布的
                openActivity(MyReleasedActivity.class);
                break;
            case R.id.igh_head_free_layout://免费送
                Bundle bundle = new Bundle();
                // "free" is the query status the search result screen receives for the
                // free-giveaway entry.
                bundle.putString("queryStatue", "free");
                openActivity(GoodThingSearchResultActivity.class, bundle);
                break;
        }
    }

    private IdleGoodHomeAdapter adapter;

    /**
     * The page number is copied into the request object. The callbacks test that copy rather than
     * the field, so a later change to pageNum does not change how this response is handled.
     */
    private void loadData() {
        IdleGoodHomeJson idleGoodHomeJson = new IdleGoodHomeJson();
        idleGoodHomeJson.setPageNum(pageNum);
        idleGoodHomeJson.setPageSize(10);
        HttpRequests.postJsonWithToken(this, ApiUrls.idleMainPageUrl, getGson().toJson(idleGoodHomeJson), new ResponseCallback3<ApiResponse<IdleGoodHomeBean>>() {
            @Override
            public void onResponse(ApiResponse<IdleGoodHomeBean> apiResponse, int id) {
                // Success needs code "000000" and non-null data. Every other outcome passes null.
                // The second argument is true only for page 1.
                if (apiResponse != null && "000000".equals(apiResponse.code) && apiResponse.data != null) {//加载成功
                    adapter.setData(apiResponse.data, idleGoodHomeJson.getPageNum() == 1);
                    // Badge rule: a count of 0 or less hides it, 1 to 99 shows the number, and
                    // anything above shows "99+". For example, 150 shows "99+".
                    if (apiResponse.data.getUnReadMessageTips() <= 0) {
                        igh_message_text.setVisibility(View.GONE);
                    } else {
                        igh_message_text.setVisibility(View.VISIBLE);
                        if (apiResponse.data.getUnReadMessageTips() > 99) {
                            igh_message_text.setText("99+");
                        } else {
                            // The count is turned into a String first. TextView.setText(int) would
                            // read the number as a resource id.
                            igh_message_text.setText(apiResponse.data.getUnReadMessageTips() + "");
                        }
                    }
                } else {//加载失败
                    // The badge keeps its previous state when a load fails.
                    adapter.setData(null, idleGoodHomeJson.getPageNum() == 1);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                adapter.setData(null, idleGoodHomeJson.getPageNum() == 1);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // Only page 1 turns the spinner on, so only page 1 turns it off here. This runs
                // after both success and error.
                if (idleGoodHomeJson.getPageNum() == 1) {//下拉刷新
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
        // One listener serves the main grid and both header adapters, so the adapter type decides
        // the action.
        if (adapter1 instanceof IdleGoodHomeAdapter) {
            IdleGoodHomeBean.FreshGoodsBean limitGoodsBean = (IdleGoodHomeBean.FreshGoodsBean) ((IdleGoodHomeAdapter) adapter1).getT(position);
            // Items with an empty or null idlegoodsid are ignored.
            if (!TextUtils.isEmpty(limitGoodsBean.getIdlegoodsid())) {
                Bundle bundle = new Bundle();
                bundle.putString("idlegoodsid", limitGoodsBean.getIdlegoodsid());
                openActivity(GoodThingProductDetailsActivity.class, bundle);
            }
        } else if (adapter1 instanceof IdleGoodHomeHeadSearchAdapter) {
            Bundle bundle = new Bundle();
            bundle.putString("queryStatue", "classify");
            // goodstype is 1-based: position 0 sends 1, position 3 sends 4.
            bundle.putInt("goodstype", position + 1);
            openActivity(GoodThingSearchResultActivity.class, bundle);
        } else if (adapter1 instanceof IdleGoodHomeHeadFreeAdapter) {
            IdleGoodHomeBean.FreeGiveBean freeGiveBean = (IdleGoodHomeBean.FreeGiveBean) ((IdleGoodHomeHeadFreeAdapter) adapter1).getT(position);
            if (!TextUtils.isEmpty(freeGiveBean.getIdlegoodsid())) {
                Bundle bundle = new Bundle();
                bundle.putString("idlegoodsid", freeGiveBean.getIdlegoodsid());
                openActivity(GoodThingProductDetailsActivity.class, bundle);
            }
        }
    }

    private int pageNum;

    @Override
    public boolean hasMore() {
        // Load-more is allowed whenever no refresh spinner is showing. This does not check whether
        // the last page came back full.
        return !swip_refresh.isRefreshing();
    }

    @Override
    public void loadMore() {
        // Advances the page before requesting it. After the first page, this asks for page 2.
        pageNum++;
        loadData();
    }
}
