/*
 * Shows a paged list of goods chat messages and opens a chat from a tapped row. initData builds
 * the adapter and hooks up swipe-to-refresh and load-more. Each onStart calls refreshData, which
 * resets to page 1, while load-more asks for the next page. Both paths go through requestMessages,
 * whose callback shows a loading dialog, hands a successful page to showPageData, and stops the
 * spinner and re-enables load-more through finishLoading. The adapter, the page counter and the
 * dialog are shared by these steps, so a refresh turns load-more off until its reply arrives.
 */
package lanranor.com.lyclassify.home.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.Collection;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.SimpleBaseActivity;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.callback.ResultCallback2;
import lanranor.com.lyclassify.home.adapter.GoodThingMessageAdapter;
import lanranor.com.lyclassify.home.bean.GoodThingMessageBean;
import lanranor.com.lyclassify.home.bean.GoodThingMessageInfo;

import okhttp3.Call;
import okhttp3.Request;

public class GoodThingMessageActivity extends SimpleBaseActivity {


    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.rv_message)
    RecyclerView mRvMessage;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private GoodThingMessageAdapter adapter;
    /**
     * This is the page to request next. It starts at 1, goes back to 1 on each refresh, and
     * rises only in showPageData, which runs only when a page came back non-empty.
     */
    private int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_good_thing_message;
    }

    @Override
    protected void initData() {
        initList();
    }

    private void initList() {
        adapter = new GoodThingMessageAdapter();
        mRvMessage.setAdapter(adapter);
        mRvMessage.setLayoutManager(new LinearLayoutManager(this));

        // Load-more fires when the list is scrolled to its end and requests the current pageNum,
        // which showPageData has already moved past the last page shown.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mRvMessage);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, GoodThingChatActivity.class);
                // The row's bean supplies the seller name, goods id, chat group id and buyer id
                // passed to the chat screen.
                GoodThingMessageInfo.DataBean dataBean = (GoodThingMessageInfo.DataBean) adapter.getData().get(position);
                intent.putExtra("sendTenantAccountName",dataBean.getSendTenantAccountName());
                intent.putExtra("idlegoodsid",dataBean.getIdlegoodsid());
                intent.putExtra("chatgroupid",dataBean.getChatgroupid());
                intent.putExtra("buyerId",dataBean.getBuyerId());
                startActivity(intent);
            }
        });
        initRefresh();
    }

    private void initRefresh() {
        // Shows the spinner before any reply has arrived; finishLoading turns it off.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                goBack();
                break;
        }
    }

    private void refreshData() {
        pageNum = 1;
        // Load-more is off so a scroll cannot request another page while page 1 is in flight and
        // pageNum has just been reset; finishLoading turns it back on.
        adapter.setEnableLoadMore(false);
        requestMessages();
    }

    private void loadMore(){
        requestMessages();
    }

    /**
     * Advances pageNum, then replaces the list on the first page or appends on later ones; a page
     * shorter than 10 ends load-more. For 23 messages, pages 1 and 2 return 10 each and call
     * loadMoreComplete, leaving pageNum at 3. Page 3 returns 3, which are appended, and
     * loadMoreEnd(false) ends the list with pageNum at 4.
     */
    private void showPageData(boolean isFirstPage, List data){
        pageNum++;
        int size = data == null ? 0 : data.size();
        if (isFirstPage) {
            adapter.setNewData(data);
        } else if (size > 0) {
            adapter.addData((Collection) data);
        }
        if (size < 10) {
            // The flag is true only for page 1, so a short first page is ended differently from a
            // short later page.
            adapter.loadMoreEnd(isFirstPage);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * This runs on every start. Coming back after two pages were loaded reloads from page 1.
     */
    @Override
    protected void onStart() {
        super.onStart();
        refreshData();
    }

    private void requestMessages(){
        GoodThingMessageBean bean = new GoodThingMessageBean();
        // This size must match the 10 that showPageData compares against when deciding whether
        // more pages exist.
        bean.setPageSize(10);
        bean.setPageNum(pageNum);
        Gson gson = new Gson();
        String postJson = gson.toJson(bean);
        HttpRequests.postJson(mContext, ApiUrls.idleChatMessageListUrl, postJson,
                new ResultCallback2<GoodThingMessageInfo>() {

                    @Override
                    public void onResponse(GoodThingMessageInfo response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        if (mLoadingDialog == null) {
                            mLoadingDialog = ProgressDialog.show(mContext, "", "正在加载中...", true, false);
                        } else {
                            mLoadingDialog.show();
                        }
                    }

                    public void handleResponse(GoodThingMessageInfo response, int id){
                        // Only the code "000000" counts as success; a null response or any other
                        // code marks load-more as failed.
                        if (response != null && "000000".equals(response.code)) {
                                if (response.getData() != null && response.getData().size() > 0){
                                    finishLoading();
                                    List<GoodThingMessageInfo.DataBean> data = response.getData();
                                    boolean isFirstPage = pageNum == 1;
                                    showPageData(isFirstPage,data);
                                }else{
                                    finishLoading();
                                    // An empty page 1 clears the list. An empty later page keeps
                                    // what is shown and only ends load-more, and pageNum does not
                                    // advance.
                                    if (pageNum == 1) {
                                        adapter.setNewData(response.getData());
                                    }
                                    adapter.loadMoreEnd(pageNum == 1);
                                }
                        }else{
                            finishLoading();
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        mLoadingDialog.dismiss();
                        adapter.loadMoreFail();
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // finishLoading only sets two flags, so repeating it after handleResponse
                        // changes nothing further.
                        finishLoading();
                        mLoadingDialog.dismiss();
                    }
                });
    }


    private void finishLoading() {
        adapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
