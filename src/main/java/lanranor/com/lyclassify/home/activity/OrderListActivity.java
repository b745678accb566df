/*
 * Shows a paged list of orders for the citizen id passed in the launching intent, ten orders per
 * request to the reserve endpoint. initData reads the id, and initView builds the adapter chain
 * and issues the first load. Pull-to-refresh, load-more and onRestart all go through loadOrders
 * and share pageIndex and orderList. Tapping an order opens the details screen, and either back
 * control leaves.
 */
package lanranor.com.lyclassify.home.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.SimpleBaseActivity;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.bean.ApiResponse2;
import lanranor.com.lyclassify.net.callback.ResponseCallback;
import lanranor.com.lyclassify.home.adapter.OrderListAdapter;
import lanranor.com.lyclassify.home.bean.OrderDetailsBean;
import lanranor.com.lyclassify.utlis.StringUtils;

/**
 * 订单信息列表界面
 */

public class OrderListActivity extends SimpleBaseActivity implements OrderListAdapter.OnOrderClickListener {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.rv_list)
    LRecyclerView mRvList;
    private LRecyclerViewAdapter recyclerAdapter;
    OrderListAdapter orderListAdapter;
    /**
     * One-based page number: refresh and restart reset it to 1, load-more increments it, and a
     * failed response steps it back.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    String citizenId;
    /**
     * Holds only the most recently fetched page, not every loaded order; load-more checks its size
     * to decide whether another page exists.
     */
    List<OrderDetailsBean.OrderBean> orderList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initData() {
        super.initData();
        citizenId = getIntent().getStringExtra("citizenId");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        pageIndex = 1;
        orderListAdapter.clearOrders();
        mRvList.setNoMore(false);
        loadOrders();
    }

    @Override
    protected void initView() {
        super.initView();
        orderListAdapter = new OrderListAdapter();
        orderListAdapter.setListener(this);
        recyclerAdapter = new LRecyclerViewAdapter(orderListAdapter);
        mRvList.setAdapter(recyclerAdapter);
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvList.setRefreshProgressStyle(23);
        mRvList.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mRvList.setLoadingMoreProgressStyle(22);

        mRvList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                orderListAdapter.clearOrders();
                recyclerAdapter.notifyDataSetChanged();
                loadOrders();
            }
        });
        mRvList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A short (or missing) last page means there is nothing more to load
                if (orderList == null || pageSize > orderList.size()) {
                    mRvList.setNoMore(true);
                } else {
                    // With pageSize 10, a last page of 10 orders moves on to the next page, while
                    // a page of 7 ends paging.
                    pageIndex++;
                    loadOrders();
                }
            }
        });
        mRvList.setHeaderViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        mRvList.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);

        mRvList.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        loadOrders();
    }

    /**
     * 获取订单列表
     */
    private void loadOrders() {
        // The dialog shown here is dismissed in onAfter below.
        mLoadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("SystemType", "getOrderList");
        map.put("citizenId", citizenId);
        map.put("pageindex", pageIndex + "");
        map.put("pagesize", pageSize + "");
        HttpRequests.postWithParams(this, ApiUrls.appReserveUrl, StringUtils.formatMap(map), new ResponseCallback<ApiResponse2<OrderDetailsBean>>() {
            @Override
            public void onResponse(ApiResponse2<OrderDetailsBean> response, int id) {
                if (response.code == 1) {
                    // Overwritten even when the page is empty or null, which makes the next
                    // load-more attempt mark the list as finished.
                    orderList = response.data.orderList;
                    if (orderList != null && orderList.size() > 0) {
                        orderListAdapter.addOrders(orderList);
                        mRvList.refreshComplete(pageSize);
                    } else {
                        // Passing 0 tells the list that this request added no rows.
                        mRvList.refreshComplete(0);
                    }

                } else {
                    // Undo the increment made by onLoadMore so a later load-more asks for the same
                    // page again; page 1 is never decremented below 1.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    mRvList.refreshComplete(pageSize);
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
    protected void initContent() {
        mTvTitle.setText("订单管理");
        mTvRight.setVisibility(View.GONE);
    }

    @OnClick({R.id.back_tv, R.id.iv_back})
    public void onViewClicked(View view) {
        // Both back ids leave the screen the same way.
        switch (view.getId()) {
            case R.id.back_tv:
            case R.id.iv_back:
                goBack();
                break;
        }
    }

    @Override
    public void onOrderClick(OrderDetailsBean.OrderBean mOrderBean) {
        // The tapped order travels as the "details" extra with flag 2, so OrderBean must be a type
        // putExtra accepts.
        Intent i = new Intent(mContext, RecycleOrderDetailsActivity.class);
        i.putExtra("details", mOrderBean);
        i.putExtra("flag", 2);
        openActivity(i);
    }

}
