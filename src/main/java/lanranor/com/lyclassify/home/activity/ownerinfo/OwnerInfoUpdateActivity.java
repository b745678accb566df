/*
 * Shows the owner records returned from myTenantGroupListUrl in pages of ten, with
 * pull-to-refresh, load-more, and row actions that open a name or phone edit screen. pageNum is
 * the shared cursor: onStart, refresh and both edit actions set it to 1, and updateList advances
 * it only after a page is accepted. loadOwnerList captures the page it asked for, so a reply for
 * any other page is dropped. A phone edit's result is passed back to this screen's caller, and
 * this screen then closes.
 */
package lanranor.com.lyclassify.home.activity.ownerinfo;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.Collection;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.SimpleBaseActivity;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.callback.ResultCallback2;
import lanranor.com.lyclassify.home.adapter.ownerinfo.OwnerInfoUpdateAdapter;
import lanranor.com.lyclassify.home.bean.ownerinfo.OwnerBindingListInfo;
import lanranor.com.lyclassify.home.bean.ownerinfo.OwnerBindingListRequest;

import okhttp3.Call;

/**
 * 业主信息变更页面
 */
public class OwnerInfoUpdateActivity extends SimpleBaseActivity {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.rv_info_update)
    RecyclerView mRvInfoUpdate;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;

    /**
     * Next page to request, starting at 1; page 1 replaces the list and higher pages append to it.
     */
    private int pageNum = 1;
    private OwnerInfoUpdateAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_owner_info_update;
    }

    @Override
    protected void initView() {
        initSwipeRefresh();
        initAdapter();
    }

    /**
     * Reloads from page 1 every time the screen becomes visible, which also refreshes the list
     * after returning from an edit screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        pageNum = 1;
        loadOwnerList();
    }

    /**
     * 列表适配器初始化
     */
    private void initAdapter() {
        adapter = new OwnerInfoUpdateAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRvInfoUpdate.setAdapter(adapter);
        mRvInfoUpdate.setLayoutManager(manager);
        adapter.setOnLoadMoreListener(new OwnerInfoUpdateAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadOwnerList();
            }
        }, mRvInfoUpdate);
        adapter.setUpdateListener(new OwnerInfoUpdateAdapter.OwnerInfoUpdateListener() {
            @Override
            public void onUpdateName(OwnerBindingListInfo.DataBean ownerInfo) {
                pageNum = 1;
                Intent nameIntent = new Intent(mContext, OwnerInfoUpdateNameActivity.class);
                nameIntent.putExtra("owner_info", ownerInfo);
                openActivity(nameIntent);
            }

            @Override
            public void onUpdatePhone(OwnerBindingListInfo.DataBean ownerInfo) {
                pageNum = 1;
                Intent phoneIntent = new Intent(mContext, OwnerInfoUpdatePhoneActivity.class);
                phoneIntent.putExtra("owner_info", ownerInfo);
                // 50 is the request code that onActivityResult matches to forward the phone edit
                // result.
                openActivityForResult(phoneIntent, 50);
            }
        });
    }

    /**
     * SwipeRefresh初始化
     */
    private void initSwipeRefresh() {
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });
    }

    /**
     * 刷新List Need Reset pageNum
     */
    private void refreshList() {
        pageNum = 1;
        // Load-more is switched off while the refresh request runs, and stopLoading switches it
        // back on when the reply or error arrives.
        adapter.setEnableLoadMore(false);
        loadOwnerList();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                goBack();
                break;
        }
    }

    /**
     * 加载业主列表
     */
    private void loadOwnerList() {
        OwnerBindingListRequest bean = new OwnerBindingListRequest();
        bean.setPageSize(10);
        bean.setPageNum(pageNum);
        // Captured so the callback can compare the requested page with pageNum at reply time. For
        // example, a page-3 reply that arrives after a refresh has reset pageNum to 1 fails that
        // check.
        final int requestPage = pageNum;
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        HttpRequests.postJsonWithToken(mContext, ApiUrls.myTenantGroupListUrl, json, new ResultCallback2<OwnerBindingListInfo>() {

            @Override
            public void onResponse(OwnerBindingListInfo response, int id) {
                handleResponse(response, id);
            }

            public void handleResponse(OwnerBindingListInfo response, int id) {
                stopLoading();
                mLoadingDialog.dismiss();
                // A response for a page other than the one now expected is ignored.
                if (response != null && "000000".equals(response.code) && requestPage == pageNum) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        List<OwnerBindingListInfo.DataBean> data = response.getData();
                        boolean refresh = pageNum == 1;
                        updateList(refresh, data);
                    } else {
                        // An empty page ends load-more; on page 1 true is passed, matching how
                        // updateList treats a short first page.
                        adapter.loadMoreEnd(pageNum == 1);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                stopLoading();
                mLoadingDialog.dismiss();
            }

            @Override
            public void onAfter(int id) {
                // onAfter repeats the stop and dismiss of the other paths, so the spinner and
                // dialog close whatever the outcome.
                super.onAfter(id);
                stopLoading();
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * 停止刷新
     */
    private void stopLoading() {
        adapter.setEnableLoadMore(true);
        mSwipeRefresh.setRefreshing(false);
    }

    /**
     * 更新列表
     */
    private void updateList(boolean isShowEmptyView, List data) {
        // Advanced before the list changes, so the next load-more asks for the following page. For
        // example, page 1 with 10 rows calls setNewData, makes pageNum 2 and calls
        // loadMoreComplete. Page 2 with 4 rows then calls addData, makes pageNum 3 and calls
        // loadMoreEnd(false).
        pageNum++;
        int dataSize = data == null ? 0 : data.size();
        if (isShowEmptyView) {
            adapter.setNewData(data);
        } else {
            if (dataSize > 0) {
                adapter.addData((Collection) data);
            }
        }
        if (dataSize < 10) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(isShowEmptyView);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 50:
                if (data != null) {
                    // The phone edit result is passed on unchanged with code 50 and this screen
                    // closes; with null data the screen stays open.
                    setResult(50, data);
                    goBack();
                }
                break;
        }
    }
}
