/*
 * Shows system messages for the remembered phone number as a paged, pull-to-refresh list, and
 * switches to a no-data view when nothing comes back. getUrl and buildRequestJson describe the
 * request, and onDataLoaded parses the reply and fills the adapter. maxDateTime is the paging
 * cursor shared by the listeners and the request. A refresh clears the list and resets the cursor
 * to the current time. Load-more moves the cursor to the changeTime of the last message in the
 * previous page.
 */
package lanranor.com.lyclassify.home.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.LoginActivity;
import lanranor.com.lyclassify.base.BaseFragmentLoading;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.home.adapter.SystemNotifyAdapter;
import lanranor.com.lyclassify.home.bean.GetSystemMessageBean;
import lanranor.com.lyclassify.home.bean.GetSystemMessageJson;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.SimpleDataUtlis;
import lanranor.com.lyclassify.utlis.ToastUtil;

/**
 * 系统通知
 */
public class SystemNotifyFragment extends BaseFragmentLoading {
    /**
     * Created only in buildRequestJson but also used by onDataLoaded, so a request must have been
     * built before any reply is parsed.
     */
    private Gson gson;
    /**
     * Holds only the most recent page, not every loaded item; load-more reads its size and last
     * element to decide whether to fetch again.
     */
    private List<GetSystemMessageBean.DataBean> messages;
    //展示适配器
    private SystemNotifyAdapter mAdapter;
    private LRecyclerViewAdapter lRecyclerAdapter;
    @Bind(R.id.no_data)
    RelativeLayout noData;
    @Bind(R.id.no_dataOrNetIv)
    ImageView noDataOrNetIv;
    @Bind(R.id.system_notify_rcy)
    LRecyclerView systemNotifyRcy;
    @Bind(R.id.tv_info)
    TextView tvInfo;
    /**
     * Sent as maxDateTime in every request, so each page asks for messages up to this time.
     */
    private String maxDateTime = SimpleDataUtlis.getYMDHMS();
    //一页多少数据
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.system_notify_fragment;
    }

    @Override
    protected String getUrl() {
        /**
         * 获取系统消息接口
         */

        return ApiUrls.messagePageGetUrl;
    }

    @Override
    protected String buildRequestJson() {
        // The phone number comes from the value cached under the login screen's remember-phone key
        // and identifies whose messages are fetched.
        String phone = CacheUtils.getStringPhone(mContext,LoginActivity.REMEMBER_PHONE_KEY);
        GetSystemMessageJson json = new GetSystemMessageJson();
        json.setSystemType("getSystemMessage");
        json.setTelNo(phone);
        json.setMaxDateTime(maxDateTime);
        json.setPageSize(String.valueOf(pageSize));
        gson = new Gson();
        String result = gson.toJson(json);
        return result;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        //展示适配器
        mAdapter = new SystemNotifyAdapter(mContext);
        lRecyclerAdapter = new LRecyclerViewAdapter(mAdapter);
        systemNotifyRcy.setAdapter(lRecyclerAdapter);
        systemNotifyRcy.setLayoutManager(new LinearLayoutManager(mContext));
        systemNotifyRcy.setRefreshProgressStyle(23);
        systemNotifyRcy.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);  //箭头图标
        systemNotifyRcy.setLoadingMoreProgressStyle(22);
        systemNotifyRcy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing first keeps the reloaded first page from being appended below the old
                // items, and the cursor goes back to now so paging restarts from the newest
                // message.
                mAdapter.clear();
                lRecyclerAdapter.notifyDataSetChanged();
                maxDateTime = SimpleDataUtlis.getYMDHMS();
                loadData();
            }
        });

        systemNotifyRcy.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, a last page of 7 items gives 10 > 7, so no more requests are sent;
                // a full page of 10 requests the next page. A null page, before any reply arrives,
                // also stops paging.
                if(messages == null || pageSize > messages.size()){
                    systemNotifyRcy.setNoMore(true);
                }else {
                    // The oldest item shown becomes the upper bound of the next page.
                    String time = messages.get(messages.size() - 1).getChangeTime();
                    maxDateTime = time;
                    loadData();
                }
            }
        });
        //下拉加载再重新获取数据，上拉加载更多。
        systemNotifyRcy.setHeaderViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);  //设置头部加载颜色
        systemNotifyRcy.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);   //设置底部加载颜色
        // The three hints are shown while loading, when all items are shown, and when the network
        // fails with a tap to retry.
        systemNotifyRcy.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
    }

    @Override
    protected void onDataLoaded(String result) {
        Log.e("df","onOkhttpResponse: "+result);
        try {
            // Any parse error lands in the catch below.
            GetSystemMessageBean mSystemMessageBean = gson.fromJson(result, GetSystemMessageBean.class);
            int codeA = mSystemMessageBean.getCode();
            // Only code 1 is treated as success; any other code shows the server's msg text and
            // just ends the refresh.
            if(codeA == 1){
                messages = mSystemMessageBean.getData();
                if (messages != null && messages.size() > 0) {
                    if (messages != null && messages.size() > 0) {
                        mAdapter.addData(messages);
                        systemNotifyRcy.refreshComplete(pageSize);
                    } else {
                        systemNotifyRcy.refreshComplete(0);
                    }
                } else if (mAdapter.getItemCount() > 0) {
                    // An empty or null page after earlier items ends paging and keeps the list.
                    systemNotifyRcy.refreshComplete(0);
                    systemNotifyRcy.setNoMore(true);
                } else {
                    // An empty or null page with nothing shown swaps the list for the no-data view.
                    noData.setVisibility(View.VISIBLE);
                    systemNotifyRcy.setVisibility(View.GONE);
                }

            }else {
                Toast.makeText(mContext,mSystemMessageBean.getMsg(),Toast.LENGTH_SHORT).show();
                systemNotifyRcy.refreshComplete(0);
            }
        }catch (Exception e){
            // Malformed JSON and a reply that parses to null both end here, because getCode on
            // null throws; the user sees a generic server-data toast and the refresh indicator
            // stops.
            e.printStackTrace();
            //服务数据异常
            ToastUtil.showShort("服务器数据异常");
            systemNotifyRcy.refreshComplete(0);
        }
    }
}
