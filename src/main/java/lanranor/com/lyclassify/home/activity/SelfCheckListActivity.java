/*
 * Shows a paged history of self-check records for the cached citizen id, filtered by a status
 * picked from an action sheet. loadPage posts a getList request carrying the cursor time, page
 * size, page index and filter, and its callback appends any returned records and ends the list's
 * refresh state. Pull-to-refresh and a new filter choice clear the adapter, reset the cursor to
 * now and request page 1. Load-more advances pageIndex and moves the cursor to the last record's
 * pickTime. The listeners and the callback share records, maxDateTime, pageIndex and statusFilter.
 */
package lanranor.com.lyclassify.home.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.constant.CacheKeys;
import lanranor.com.lyclassify.base.SimpleBaseActivity;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.bean.ApiResponse3;
import lanranor.com.lyclassify.net.callback.ResponseCallback;
import lanranor.com.lyclassify.home.adapter.SelfCheckDetailsAdapter;
import lanranor.com.lyclassify.home.bean.SelfCheckRecoderBean;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.SimpleDataUtlis;
import lanranor.com.lyclassify.utlis.StringUtils;

/**
 * 历史记录
 */
public class SelfCheckListActivity extends SimpleBaseActivity {

    /**
     * Holds the loaded rows; recyclerAdapter wraps it so LRecyclerView can add its refresh header
     * and load-more footer.
     */
    SelfCheckDetailsAdapter detailsAdapter;
    private LRecyclerViewAdapter recyclerAdapter;
    @Bind(R.id.rv_list)
    LRecyclerView mRvList;

    /**
     * Sent as the maxDateTime parameter; it becomes the current time on refresh or a filter change
     * and the last record's pickTime on load-more.
     */
    private String maxDateTime= SimpleDataUtlis.getYMDHMS();
    /**
     * Sent as pageSize and also used as the end test: a returned page with fewer than 10 records
     * stops load-more.
     */
    private int pageSize = 10;
    private int pageIndex=1;
    @Bind(R.id.tv_select)
    TextView mTvSelect;
    /**
     * Sent as "statu": -1 for all records, and 0, 1 and 2 for the second, third and fourth action
     * sheet entries.
     */
    private int statusFilter=-1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_self_check_list;
    }

    @Override
    protected void initView() {
        detailsAdapter = new SelfCheckDetailsAdapter();
        recyclerAdapter = new LRecyclerViewAdapter(detailsAdapter);
        mRvList.setAdapter(recyclerAdapter);
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));

        //设置下拉刷新和加载更多的进度样式
        mRvList.setRefreshProgressStyle(23);
        mRvList.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mRvList.setLoadingMoreProgressStyle(22);


        mRvList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The adapter is then cleared and page 1 is requested with a fresh current-time
                // cursor, so the list is rebuilt from the start.
                recyclerAdapter.notifyDataSetChanged();
                maxDateTime=SimpleDataUtlis.getYMDHMS();
                detailsAdapter.clear();
                pageIndex=1;
                loadPage(pageIndex);
            }
        });

        mRvList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // records holds only the most recent non-failing page. For example, 7 records
                // against a pageSize of 10, or null before any load, marks the list as having no
                // more. After a response with a code other than 1, records keeps the previous
                // page.
                if(records==null||pageSize>records.size()){
                    mRvList.setNoMore(true);
                }else{
                    try {
                        maxDateTime=records.get(records.size()-1).pickTime;
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                        // pickTime is parsed as epoch milliseconds and formatted in the device's
                        // default time zone. If it is not numeric, the exception is caught before
                        // pageIndex++, so no page is requested.
                        maxDateTime=format.format(new Date(Long.valueOf(records.get(records.size()-1).pickTime)));
                        pageIndex++;
                        loadPage(pageIndex);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
//        设置加载视图颜色
        mRvList.setHeaderViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        mRvList.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
//        设置底部加载文字提示
        mRvList.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
    }

    @Override
    protected void initContent() {
        super.initContent();
        // Only the page index is reset here; callers that need a fresh list clear the adapter and
        // reset maxDateTime first.
        pageIndex=1;
        loadPage(pageIndex);
    }


     List<SelfCheckRecoderBean> records;
    /**
     * The parameter shadows the pageIndex field of the same name. Every value is sent as a string.
     */
    private void loadPage(int pageIndex) {
        Map<String, String> map = new HashMap<>();
        map.put("SystemType", "getList");
        map.put("citizenId",CacheUtils.getString(mContext,CacheKeys.CITIZEN_ID));
        map.put("maxDateTime",maxDateTime);
        map.put("pageSize",pageSize+"");
        map.put("pageIndex",pageIndex+"");
        map.put("statu", statusFilter+"");
        HttpRequests.postWithParams(this, ApiUrls.selfCheckUrl, StringUtils.formatMap(map), new ResponseCallback<ApiResponse3<SelfCheckRecoderBean>>() {
            @Override
            public void onResponse(ApiResponse3<SelfCheckRecoderBean> data, int id) {
                onRecordsLoaded(data,id);
            }

            public void onRecordsLoaded(ApiResponse3<SelfCheckRecoderBean> response, int id) {
                // Code 1 is treated as success. A non-empty page is appended and reported with
                // refreshComplete(pageSize); an empty page or a failed response reports 0.
                if (response.code == 1) {
                    records = response.getData();
                    if(records!=null&&records.size()>0){
                        detailsAdapter.addData(records);
                        mRvList.refreshComplete(pageSize);
                        return;
                    }else{
                        mRvList.refreshComplete(0);
                    }
                } else {
                    mRvList.refreshComplete(0);
                }
            }
        });
    }

    @OnClick({R.id.iv_back,R.id.tv_select, R.id.tv_back,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_back:
                finish();
                // The slide transition runs after finish so the screen leaves with this animation.
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_rigth_out);
                break;
            case R.id.tv_select:
                // The array order must match the position cases below, which map each entry to its
                // statusFilter value.
                final String[] nameItems = {"全部记录", "待审核", "已同意", "已驳回"};
                final ActionSheetDialog dialog = new ActionSheetDialog(mContext, nameItems,null);
                dialog.isTitleShow(false).show();
                dialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position){
                            case 0:
                                mTvSelect.setText("全部记录");
                                statusFilter = -1;
                                break;
                            case 1:
                                mTvSelect.setText("待审核");
                                statusFilter = 0;
                                break;
                            case 2:
                                mTvSelect.setText("已同意");
                                statusFilter = 1;
                                break;
                            case 3:
                                mTvSelect.setText("已驳回");
                                statusFilter = 2;
                                break;
                            // Any other position falls back to showing all records.
                            default:
                                mTvSelect.setText("全部记录");
                                statusFilter = -1;
                                break;
                        }
                        // The list is cleared and the cursor reset before initContent requests
                        // page 1 with the new filter; the dialog closes afterwards.
                        detailsAdapter.clear();
                        maxDateTime=SimpleDataUtlis.getYMDHMS();
                        initContent();
                        dialog.dismiss();
                    }
                });
                break;
        }
    }
}
