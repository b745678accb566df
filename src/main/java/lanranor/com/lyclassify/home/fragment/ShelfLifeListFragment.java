/*
 * Shows a paged shelf-life list. initData requests page 1 behind a loading indicator,
 * pull-to-refresh requests page 1 again, and the adapter's load-more callback requests the page
 * after pageNum. A response is applied only when its code is "000000" and its data is non-empty;
 * pageNum then moves to the requested page and the adapter receives that page. Clicking an item
 * posts a delete for its id and removes the matching row on success. The text_recycle button
 * closes the host activity with a result.
 */
package lanranor.com.lyclassify.home.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.MyApplication;
import lanranor.com.lyclassify.base.Base2Fragment;
import lanranor.com.lyclassify.home.adapter.shelflist.ShelfItemClickListener;
import lanranor.com.lyclassify.home.adapter.shelflist.LoadMoreListener;
import lanranor.com.lyclassify.home.adapter.shelflist.ShelfLifeListAdapter;
import lanranor.com.lyclassify.home.bean.ShelfLifeListBean;
import lanranor.com.lyclassify.home.bean.ShelfLifeListBody;
import lanranor.com.lyclassify.home.bean.ShelfLifeListDealBody;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.bean.BaseResponse2;
import lanranor.com.lyclassify.net.callback.ResultCallback2;
import lanranor.com.lyclassify.utlis.ToastUtil;
import lanranor.com.lyclassify.utlis.click.ClickUtils;

/**
 * 保质期列表
 */
public class ShelfLifeListFragment extends Base2Fragment {

    @Bind(R.id.recycler_view)
    RecyclerView   recycler_view;
    @Bind(R.id.swip_refresh)
    SwipeRefreshLayout swip_refresh;
    @Bind(R.id.recycler_load)
    View recycler_load;
    @Bind(R.id.recycler_load_layout)
    View recycler_load_layout;
    /**
     * Last page that loaded with data. An empty or failed load leaves it unchanged, so the next
     * load-more asks for the same page again.
     */
    private int pageNum = 1;

    private ShelfLifeListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_shelf_life_list;
    }


    @Override
    protected void initView() {

        swip_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                loadList(pageNum);
            }
        });

        // The first listener tells the adapter whether a pull-to-refresh is running and fetches
        // the next page. The second sends a delete for the tapped item.
        adapter = new ShelfLifeListAdapter(new LoadMoreListener() {
            @Override
            public boolean isRefreshing() {
                return swip_refresh.isRefreshing();
            }

            @Override
            public void onLoadMore() {
                // Whatever the outcome, onAfter hides this indicator again once the request
                // finishes.
                recycler_load.setVisibility(View.VISIBLE);
                // The next page; pageNum moves to it only once it has loaded.
                loadList(pageNum + 1);
            }
        }, new ShelfItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ShelfLifeListBean.DataBean dataBean = adapter.getItem(position);
                if (dataBean != null) {
                    // An item without an id is skipped, so no delete request is sent for it.
                    if (!TextUtils.isEmpty(dataBean.getQualityguaranteeperiodid()))
                        deleteItem(dataBean.getQualityguaranteeperiodid(), position);
                }
            }
        });

        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_view.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        super.initData();
        // Resets paging so that each call of initData starts again from the first page.
        pageNum = 1;

        showLoading("");

        loadList(pageNum);
    }
    /**
     * Builds and sends the request for the given page, hiding the footer until a non-empty
     * page confirms there is more to load.
     */
    private void loadList(int page) {

        // The footer stays hidden from the start of each request and reappears only when a
        // successful page reports more data.
        recycler_load_layout.setVisibility(View.INVISIBLE);

        final ShelfLifeListBody shelfLifeListBody = new ShelfLifeListBody();
        shelfLifeListBody.setPageSize(10);
        // The page is copied into the body now, so the handler below reads the page from the body
        // rather than the field, which a later refresh or load-more may already have changed.
        shelfLifeListBody.setPageNum(page);
        shelfLifeListBody.setPageData(true);

        HttpRequests.postJsonWithToken(getActivity(), ApiUrls.qualityPeriodListUrl,getGson().toJson(shelfLifeListBody),
                new ResultCallback2<ShelfLifeListBean>() {
                    @Override
                    public void onResponse(ShelfLifeListBean response, int id) {
                        handleResponse(response, id);
                    }

                    public void handleResponse(ShelfLifeListBean response, int prodId) {
                        // Example: a refresh while pageNum is 4 sends page 1. If page 1 returns
                        // items, pageNum becomes 1 and the adapter gets page 1. If it returns an
                        // empty list or another code, pageNum stays 4 and the list is unchanged.
                        if (response != null && "000000".equals(response.code)&&null!=response.getData()&&
                                response.getData().size()>0) {
                            pageNum = shelfLifeListBody.getPageNum();
                            adapter.updatePage(shelfLifeListBody.getPageNum(), response.getData());
                            // The view field is null once the fragment is unbound, so a response
                            // that arrives late must not touch it.
                            if (adapter.isHasMore() && recycler_load_layout != null){
                                recycler_load_layout.setVisibility(View.VISIBLE);
                            }
                        }

                    }

                    @Override
                    public void onAfter(int id) {
                        // Clears every busy indicator started for this request: the loading
                        // dialog, the refresh spinner and the load-more view. The null checks
                        // cover views that are already unbound.
                        super.onAfter(id);
                        hideLoading();
                        if (swip_refresh != null)
                            swip_refresh.setRefreshing(false);
                        if (recycler_load != null)
                            recycler_load.setVisibility(View.INVISIBLE);
                    }


                });
    }

    @OnClick({R.id.text_recycle})
    public void onViewClicked(View view) {
        if (!ClickUtils.clickable(view))
            return;
        switch (view.getId()) {
            case R.id.text_recycle:
                Intent intent = new Intent();
                // -1 equals Activity.RESULT_OK, so the caller receives an OK result with an empty
                // intent before the activity finishes.
                getActivity().setResult(-1, intent);
                getActivity().finish();
        }
    }

    /**
     * 删除条目
     *
     * @param id
     */
    public void deleteItem(final String id, final int position) {

        // The body carries only the item's id. The position argument is not sent and is not used
        // when the reply arrives.
        ShelfLifeListDealBody shelfLifeListDealBody = new ShelfLifeListDealBody();
        shelfLifeListDealBody.setQualityguaranteeperiodid(id);

        HttpRequests.postJsonWithToken(MyApplication.getContext(), ApiUrls.qualityPeriodDeleteUrl,getGson().toJson(shelfLifeListDealBody),
                new ResultCallback2<BaseResponse2>() {
                    @Override
                    public void onResponse(BaseResponse2 response, int id) {
                        handleResponse(response, id);
                    }

                    public void handleResponse(BaseResponse2 response, int prodId) {
                        // The list may have been refreshed or extended while the request ran, so
                        // the row is found again by id instead of by the old position. Example: an
                        // item deleted at position 3 that has moved to 5 is removed at 5. If it is
                        // gone, nothing is removed, but the success toast still shows.
                        if (response != null && "000000".equals(response.code)) {

                            // Removes the row that still holds the deleted id, wherever it now is.
                            for (int i = 0; i < adapter.getItemCount(); i++) {
                                ShelfLifeListBean.DataBean item = adapter.getItem(i);
                                if (item != null && id.equals(item.getQualityguaranteeperiodid())) {
                                    adapter.removeItem(i);
                                    break;
                                }
                            }
                            ToastUtil.showShort("删除成功");
                        } else {
                            // Any null response or code other than "000000" leaves the list
                            // unchanged and only shows the failure toast.
                            ToastUtil.showShort("删除失败");
                        }
                    }
                });

    }

}
