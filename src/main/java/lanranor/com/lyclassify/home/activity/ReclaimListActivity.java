/*
 * Lists the user's reservation orders. It sets up a list around an empty ReclaimInfoAdapter, then
 * posts getReserveOrderList with the cached user id to appReserveOrderUrl. A reply with code 1 and
 * non-null data fills the adapter; any other reply leaves the list empty and shows no message.
 */
package lanranor.com.lyclassify.home.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanranor.com.lyclassify.constant.CacheKeys;
import lanranor.com.lyclassify.home.adapter.ReclaimInfoAdapter;
import lanranor.com.lyclassify.home.bean.ReclaimInfoBean;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.bean.ApiResponse2;
import lanranor.com.lyclassify.net.callback.ResponseCallback;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.StringUtils;

/**
 * 我的预约回收订单（旧版预约 ReclaimActivity 的订单列表），点一行看订单详情 ReclaimInfoActivity
 */
public class ReclaimListActivity extends AppCompatActivity {
    LRecyclerView recyclerView;
    ReclaimInfoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = new LRecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReclaimInfoAdapter(this);
        // The adapter is wrapped and attached before the request, so the reply only has to hand
        // its orders over.
        recyclerView.setAdapter(new LRecyclerViewAdapter(adapter));
        setContentView(recyclerView);
        Map<String, String> map = new HashMap<>();
        map.put("SystemOperationType", "getReserveOrderList");
        // USER_ID is an alias of ACCOUNT_KEY, so this sends the cached current-account id.
        map.put("userId", CacheUtils.getString(this, CacheKeys.USER_ID));
        HttpRequests.postWithParams(this, ApiUrls.appReserveOrderUrl, StringUtils.formatMap(map), new ResponseCallback<ApiResponse2<List<ReclaimInfoBean.DataBean>>>() {
            @Override
            public void onResponse(ApiResponse2<List<ReclaimInfoBean.DataBean>> response, int id) {
                // Code 1 marks success, but data can still be null, hence the second check.
                if (response.code == 1 && response.data != null) {
                    adapter.setOrders(response.data);
                }
            }
        });
    }
}
