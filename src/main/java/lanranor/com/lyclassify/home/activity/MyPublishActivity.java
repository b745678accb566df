/*
 * Lists what the current account has published, with pull-to-refresh. initView sets up a vertical
 * RecyclerView with MyPublishAdapter, registers the activity as the refresh listener and starts
 * the first load; onRefresh repeats the same request. loadPublishList posts a myRelease request
 * with the cached account id, and its callback chooses between the full loading indicator and the
 * refresh header by the layout's refresh state. A code 1 reply replaces the adapter's items and
 * any other code shows the server's message.
 */
package lanranor.com.lyclassify.home.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.Bind;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.bean.PublishBean;
import lanranor.com.lyclassify.base.BaseAppActivity;
import lanranor.com.lyclassify.constant.CacheKeys;
import lanranor.com.lyclassify.home.adapter.MyPublishAdapter;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.callback.ResponseCallback;
import lanranor.com.lyclassify.net.bean.ApiResponse2;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.StringUtils;

import okhttp3.Request;

public class MyPublishActivity extends BaseAppActivity implements OnRefreshListener {

    @Bind(R.id.recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private MyPublishAdapter adapter;

    @Override
    protected void initTitle() {
        tvTitle.setText("我的发布");
    }

    @Override
    protected void initView() {
        adapter = new MyPublishAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Lets the RecyclerView skip relayout of itself when item content changes, since its size
        // does not depend on the items.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(this);

        // The first load runs here, once the adapter and the refresh listener are in place.
        loadPublishList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_publish;
    }

    private void loadPublishList() {
        Map<String, String> map = new HashMap<>();
        map.put("SystemOperationType", "myRelease");
        map.put("accountId", CacheUtils.getString(this, CacheKeys.ACCOUNT_ID));

        HttpRequests.postWithParams(this, ApiUrls.appUnusedReleaseUrl, StringUtils.formatMap(map), new ResponseCallback<ApiResponse2<List<PublishBean>>>() {
            @Override
            public void onResponse(ApiResponse2<List<PublishBean>> o, int i) {
                // The raw cast passes the typed response to handleResponse, a helper on this
                // callback rather than an override.
                handleResponse((ApiResponse2) o, i);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // During a pull-to-refresh the header already shows progress, so the full loading
                // indicator is shown only for the first load.
                if (mRefreshLayout.getState() != RefreshState.Refreshing) {
                    showLoading(null);
                }
            }

            public void handleResponse(ApiResponse2<List<PublishBean>> response, int id) {
                if (response.code == 1) {
                    List<PublishBean> list = response.data;
                    // A null list returns early and leaves the items already shown in place.
                    if (list == null) {
                        return;
                    }

                    adapter.setPublishes(list);
                } else {
                    Toast.makeText(MyPublishActivity.this, response.msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // Mirrors onBefore: a refresh closes its header after a 1000 ms delay, while the
                // first load hides the loading indicator it opened.
                if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                    mRefreshLayout.finishRefresh(1000);
                } else {
                    hideLoading();
                }
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadPublishList();
    }
}
