/*
 * Shows items matching the typed text in a two-column grid, loaded page by page through a JSON
 * POST. It also keeps up to ten recent search terms in shared preferences and shows them as
 * tappable tags. Every onStart and every pull-to-refresh goes through reload, which restarts at
 * page 1, and the adapter's load-more callback fetches later pages. pageNum is the shared cursor.
 * History is saved on the query button or the keyboard's go action, then read back, which refills
 * the tags and puts the newest term into the input.
 */
package lanranor.com.lyclassify.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.SimpleBaseActivity;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.callback.ResultCallback2;
import lanranor.com.lyclassify.home.adapter.GoodThingSearchAdapter;
import lanranor.com.lyclassify.home.bean.GoodThingSearchBean;
import lanranor.com.lyclassify.home.bean.GoodThingSearchInfo;
import lanranor.com.lyclassify.home.bean.QueryHistoryBean;
import lanranor.com.lyclassify.home.view.FlowLayout;
import lanranor.com.lyclassify.utlis.SpaceItemDecoration;
import lanranor.com.lyclassify.utlis.StatusBarUtil;

import okhttp3.Call;

/**
 * 类名：GoodThingSearchActivity
 * 功能：好物搜索
 */

public class GoodThingSearchActivity extends SimpleBaseActivity {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.rl_title_container)
    RelativeLayout mRlTitleContainer;
    @Bind(R.id.et_input)
    EditText mEtInput;
    @Bind(R.id.btn_query)
    Button mBtnQuery;
    @Bind(R.id.ll_no_result)
    LinearLayout mLlNoResult;
    @Bind(R.id.rl_search)
    RelativeLayout mRlSearch;
    @Bind(R.id.flowLayout)
    FlowLayout mFlowLayout;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.rv_good_thing)
    RecyclerView rvGoodThing;
    private GoodThingSearchAdapter adapter;
    /**
     * The page to request next. It starts at 1, is set back to 1 by reload and resetPageNum, and
     * moves up in appendData after each non-empty page.
     */
    private int pageNum = 1;
    /**
     * Search terms, newest first. It is created before showSearchHistory first reads it and is
     * replaced whole by loadSearchHistory.
     */
    private List<QueryHistoryBean> historyList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_good_thing_search;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        initRecyclerView();
        historyList = new ArrayList<>();
        mEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_GO saves the term; returning false lets the editor go on with
                // its default handling of the action.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    saveSearchHistory();
                }
                return false;
            }
        });
        // History is still empty at this point, so this call only installs the tag click listener;
        // the stored terms appear once onStart loads them.
        showSearchHistory();
    }

    private void initRecyclerView() {
        adapter = new GoodThingSearchAdapter();
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        rvGoodThing.setAdapter(adapter);
        rvGoodThing.setLayoutManager(manager);
        rvGoodThing.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(8), SizeUtils.dp2px(8), 2));
        // The footer is inflated against the RecyclerView's parent with attachToRoot false, so its
        // layout params resolve without adding it to that parent.
        View view = getLayoutInflater().inflate(R.layout.item_search_footer, (ViewGroup) rvGoodThing.getParent(), false);
        adapter.addFooterView(view);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                // Load-more requests the current pageNum, which appendData has already moved past
                // the last page it loaded.
                loadMore();
            }
        }, rvGoodThing);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, GoodThingProductDetailsActivity.class);
                String idlegoodsid = ((GoodThingSearchInfo.DataBean) adapter.getData().get(position)).getIdlegoodsid();
                intent.putExtra("idlegoodsid", idlegoodsid);
                startActivity(intent);
            }
        });
        initSwipeRefresh();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // reload runs before loadSearchHistory, so this query uses whatever the input holds at
        // that moment, not the newest history term that is put into the field right after.
        reload();
        loadSearchHistory();
        hideKeyboard();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isOpen = imm.isActive();
        if (isOpen) {
            imm.hideSoftInputFromWindow(mEtInput.getWindowToken(), 0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }

    private void reload() {
        pageNum = 1;
        // Load-more is switched off while page 1 is requested, so the adapter cannot start a
        // second fetch during the refresh; onLoadFinished turns it back on.
        adapter.setEnableLoadMore(false);
        loadData();
    }

    private void initSwipeRefresh() {
        // The spinner shows from setup onward and is cleared by onLoadFinished when the first load
        // finishes.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
    }

    private void showSearchHistory() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < historyList.size(); i++) {
            list.add(historyList.get(i).getName());
        }
        // The newest term, at index 0, goes into the input with the cursor at its end, so the next
        // loadData or query uses it.
        if (historyList.size() >= 1) {
            String input = historyList.get(0).getName();
            mEtInput.setText(input);
            mEtInput.setSelection(input.length());
        }
        mFlowLayout.setDate(list);
        mFlowLayout.setOnChildClickListener(new FlowLayout.OnChildClickListener() {
            @Override
            public void onChildClick(String childName) {
                Intent intent = new Intent(mContext, GoodThingSearchResultActivity.class);
                intent.putExtra("search_content", childName);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.btn_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                goBack();
                break;
            case R.id.btn_query:
                resetPageNum();
                saveSearchHistory();
                // The result screen receives the raw input text, while the history stores the
                // trimmed text.
                Intent intent = new Intent(mContext, GoodThingSearchResultActivity.class);
                intent.putExtra("search_content", mEtInput.getText().toString());
                startActivity(intent);
                break;
        }
    }

    private void resetPageNum() {
        // Only a pageNum above 1 is changed, so after this call pageNum is 1 in every case.
        if (pageNum > 1) {
            pageNum = 1;
        }
    }
    private void loadData() {
        GoodThingSearchBean bean = new GoodThingSearchBean();
        // The page size of 10 is the same threshold appendData uses to decide that a page was the
        // last one.
        bean.setPageSize(10);
        bean.setTitle(mEtInput.getText().toString().trim());
        bean.setPageNum(pageNum);
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        mLoadingDialog.show();
        HttpRequests.postJson(mContext, ApiUrls.idleSearchUrl, json, new ResultCallback2<GoodThingSearchInfo>() {
            @Override
            public void onResponse(GoodThingSearchInfo response, int id) {
                onLoadFinished();
                mLoadingDialog.dismiss();
                // A result counts as found only when the response is non-null, its code equals
                // "000000" and its data list is non-empty; pageNum 1 tells appendData to replace
                // the grid rather than append.
                if (response != null && "000000".equals(response.code) && response.getData() != null
                        && response.getData().size() > 0) {
                    mLlNoResult.setVisibility(View.GONE);
                    rvGoodThing.setVisibility(View.VISIBLE);
                    List<GoodThingSearchInfo.DataBean> data = response.getData();
                    appendData(pageNum == 1, data);
                } else if (response == null || response.getData() == null || response.getData().size() <= 0) {
                    // An empty first page shows the no-result view; an empty later page only tells
                    // the adapter that nothing more is coming.
                    if (pageNum == 1) {
                        mLlNoResult.setVisibility(View.VISIBLE);
                        rvGoodThing.setVisibility(View.GONE);
                    } else {
                        adapter.loadMoreEnd(false);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                onLoadFinished();
                mLoadingDialog.dismiss();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                onLoadFinished();
                mLoadingDialog.dismiss();
            }
        });
    }

    private void onLoadFinished() {
        // Turns load-more back on after reload turned it off, and stops the pull-to-refresh
        // spinner.
        adapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void loadMore() {
        loadData();
    }

    private void appendData(boolean isRefresh, List data) {
        // pageNum moves up before the size check. Example: page 1 returns 10 items, the grid is
        // replaced, pageNum becomes 2 and loadMoreComplete allows another load. Page 2 then
        // returns 4 items, which are appended, pageNum becomes 3 and loadMoreEnd(false) ends
        // paging.
        pageNum++;
        final int size = data == null ? 0 : data.size();

        if (isRefresh) {
            adapter.setNewData(data);
        } else if (size > 0) {
            adapter.addData((Collection) data);
        }

        // Fewer than the requested 10 items means the list has ended; loadMoreEnd gets isRefresh,
        // which is true only when the short page was page 1.
        if (size < 10) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * 保存查询的历史记录
     */

    private void saveSearchHistory() {
        String search = mEtInput.getText().toString().trim();

        // Removing entries equal to the trimmed input lets the term move to the front instead of
        // appearing twice.
        for (int i = 0; historyList != null && i < historyList.size(); i++) {
            if (historyList.get(i).getName().equals(search)) {
                historyList.remove(i);
            }
        }
        // With ten or more entries, index 9 is dropped before the insert at index 0, so a full
        // list of 10 stays at 10. An empty input skips both the drop and the insert.
        if (historyList.size() >= 10 && !StringUtils.isEmpty(search)) {
            historyList.remove(9);
        }
        if (!StringUtils.isEmpty(search)){
            historyList.add(0, new QueryHistoryBean(search));
        }
        Gson gson = new Gson();
        String json = gson.toJson(historyList);
        // The list is written as JSON under "good_thing_history" in the "history" preferences even
        // when nothing was added, then read back to refresh the tags and the input.
        SPUtils.getInstance("history").put("good_thing_history", json);
        loadSearchHistory();
    }

    /**
     * 加载历史记录
     */
    private void loadSearchHistory() {
        String json = SPUtils.getInstance("history").getString("good_thing_history");
        //创建Json对象
        Gson gson = new Gson();
        List<QueryHistoryBean> bean = gson.fromJson(json, new TypeToken<List<QueryHistoryBean>>() {
        }.getType());
        //判断list集合是否为空
        historyList.clear();
        // When parsing yields null, historyList stays the cleared list; otherwise the parsed list
        // replaces it.
        if (bean != null) {
            historyList = bean;
        }
        showSearchHistory();
    }
}
