/*
 * Shows residents ranked by integral credits for one of the current user's groups. On creation the
 * list, divider and scroll listener are set up, then the user's groups are fetched with the cached
 * phone number; the first group becomes selectedGroup and its ranking is requested. The group
 * popup and the host/street selector both change shared state (selectedGroup, isHostRanking) and
 * call loadRanking again, which replaces the adapter data and the user's own rank line. Both
 * requests share one lazily created progress dialog, and the rank kept in ranking drives the
 * jump-to-my-row action.
 */
package lanranor.com.lyclassify.home.activity;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.clusterutil.ui.GroupDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.constant.CacheKeys;
import lanranor.com.lyclassify.base.ActivityListener;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.bean.ApiResponse2;
import lanranor.com.lyclassify.net.callback.ResponseCallback;
import lanranor.com.lyclassify.home.adapter.GroupAdapter;
import lanranor.com.lyclassify.home.adapter.PointsRankingAdapter;
import lanranor.com.lyclassify.home.bean.GroupInfoListBean;
import lanranor.com.lyclassify.home.bean.OwnerBindBean;
import lanranor.com.lyclassify.home.bean.PointsRankingBean;
import lanranor.com.lyclassify.home.bean.PointsRankingList;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.StatusBarUtil;
import lanranor.com.lyclassify.utlis.StringUtils;
import lanranor.com.lyclassify.view.SelectPopup;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 积分列表
 */
public class PointsRankingActivity extends AppCompatActivity implements OnRefreshListener, ActivityListener {

    /**
     * These fields are filled by the view binder after ButterKnife.bind and stay package-private
     * because the binder assigns them from outside the class.
     */
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.tv_select)
    TextView tvSelect;
    @Bind(R.id.tv_integral_select)
    TextView tvIntegral;
    @Bind(R.id.iv_move)
    ImageView ivMove;
    @Bind(R.id.select)
    ImageView ivSelect;
    @Bind(R.id.arrow_top_down)
    ImageView ivTop;
    @Bind(R.id.ll_right)
    LinearLayout right;
    @Bind(R.id.ll_top)
    LinearLayout top;

    @Bind(R.id.recyclerview)
    RecyclerView listView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Group picker popup, built on first use and kept for later openings; ecoRecyclerView is its
     * list.
     */
    private PopupWindow popupWindow;
    private RecyclerView ecoRecyclerView;
    private PointsRankingAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Rank of the current user from the last ranking response, or -1 when there is none;
     * selectItem reads it to decide where to scroll.
     */
    private int ranking = -1;
    /**
     * Shared by both network requests: created in the first onBefore that runs and reused after
     * that.
     */
    private ProgressDialog progressDialog;

    private SelectPopup selectPopup;
    /**
     * Null until the group request succeeds; onGoupMenu refuses to open the picker while it is
     * null.
     */
    private GroupInfoListBean groupInfo;
    /**
     * Group whose ranking is shown; when null, loadRanking sends only the paging and sort
     * parameters.
     */
    private GroupInfoListBean.GroupListBean selectedGroup;
    /**
     * Starts false, so the first ranking load uses the street parameters until the selector picks
     * the other option.
     */
    private boolean isHostRanking = false;
    /**
     * Kept as a field so the ranking callback can change its status when blank rows are appended.
     */
    private GroupDividerItemDecoration dividerDecoration;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        setContentView(R.layout.activity_points_ranking);
        StatusBarUtil.FlymeSetStatusBarLightMode(getWindow(), false);
        // Binding must come before any use of listView, mRefreshLayout or back below, since those
        // fields are null until then.
        ButterKnife.bind(this);

        adapter = new PointsRankingAdapter(this);
        listView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);

        dividerDecoration = new GroupDividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_diveder));
        listView.addItemDecoration(dividerDecoration);

        List<OwnerBindBean> list = new ArrayList<>();

        for (int i = 0; i < 50; i++) {
            OwnerBindBean bind = new OwnerBindBean();
            list.add(bind);
        }

        // Both pull-to-refresh and load-more are switched off, so the refresh listener registered
        // next has no pull gesture to react to.
        mRefreshLayout.setEnableRefresh(false);
        //设置SmartRefreshLayout的刷新的监听
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableLoadMore(false);

        setBackListener(backClickListener);
        initData();


        // 滚动超过第10项时显示回到顶部按钮
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: once the last visible row is at position 11 or later the scroll-to-top
                // icon appears; scrolling back until the last visible position is 10 or less hides
                // it again.
                if (layoutManager.findLastVisibleItemPosition() > 10) {
                    ivMove.setVisibility(View.VISIBLE);
                } else {
                    ivMove.setVisibility(View.GONE);
                    tvIntegral.requestLayout();
                }
            }
        });
    }

    // 初始化数据
    private void initData() {
        // Only the group list is requested here; the ranking request follows from its success
        // callback, because it needs the selected group's ids.
        loadGroupList(); // 请求当前用户的分组信息
    }

    public void setBackListener(View.OnClickListener backClickListener) {
        back.setOnClickListener(backClickListener);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * 切换排名（本楼院/本街道）
     */
    @OnClick(R.id.ll_right)
    public void onMenuClick() {
        showSelectPopup();
    }

    /**
     * 切换组别
     */
    @OnClick(R.id.ll_top)
    public void onGoupMenu() {
        // The picker's adapter reads groupInfo's list when it is first built, so it cannot open
        // before the group request has returned data.
        if (groupInfo == null) {
            return;
        }
        // The popup drops down from the rl_top view rather than from the tapped row.
        showGroupPopup(findViewById(R.id.rl_top));
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * 排名切换选择对话框
     */
    private void showSelectPopup() {
        // The selector is created once and reused, and its listener stays attached across
        // openings.
        if (selectPopup == null) {
            selectPopup = new SelectPopup(this);
            selectPopup.setOnClickListener(new SelectPopup.OnStatusSelectListener() {
                @Override
                public void onSelect(int status) {
                    // Status 0 selects the host ranking label and flag; any other status selects
                    // the street one.
                    if (status == 0) {
                        tvSelect.setText(getString(R.string.host_ranking));
                        isHostRanking = true;
                    } else {
                        tvSelect.setText(getString(R.string.street_ranking));
                        isHostRanking = false;
                    }
                    // Reloads with the new flag, which decides whether munitid or communityId is
                    // filled in loadRanking.
                    loadRanking(); // 重新加载排名数据
                }
            });
        }
        // Anchored to the selector arrow icon.
        selectPopup.show(ivSelect);
    }

    /**
     * 加载分组列表
     */
    protected void loadGroupList() {
        // 1.查询用户数据
        String phone = CacheUtils.getString(this, CacheKeys.PHONE);

        // 2.查询当前用户分组
        Map<String, String> params = new HashMap<>();
        // The cached phone number, sent as telNo, is the only value identifying the user in this
        // request.
        params.put("SystemType", "getGroupList");
        params.put("telNo", phone);

        HttpRequests.getWithParams(this, ApiUrls.garGroupGetUrl, StringUtils.formatMap(params), new ResponseCallback<ApiResponse2<GroupInfoListBean>>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // The same dialog serves both requests, so it is created here only if no earlier
                // request has created it yet.
                if (progressDialog == null) {
                    progressDialog = ProgressDialog.show(PointsRankingActivity.this, "", "正在加载...", true, false);
                } else {
                    progressDialog.show();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Dismissed in both onError and onAfter; dismissing a dialog that is no longer
                // showing has no effect.
                progressDialog.dismiss();
                super.onError(call, e, id);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(ApiResponse2<GroupInfoListBean> response, int id) {
                handleResponse(response, id);
            }

            public void handleResponse(ApiResponse2<GroupInfoListBean> response, int id) {
                // A code of 1 counts as success; any other code shows the response's msg as a
                // toast.
                if (response.code == 1) {
                    groupInfo = response.getData();
                    if (groupInfo != null) {
                        // The first group is picked by default, and its block name plus host
                        // number become the title before its ranking is loaded.
                        if (groupInfo.getGroupList().size() > 0) {
                            // 加载第一个分组的排名数据
                            selectedGroup = groupInfo.getGroupList().get(0);
                            title.setText(selectedGroup.getBlockName() + selectedGroup.getHostNo());
                            loadRanking();
                        } else {
                            // With no groups both menu rows are disabled, so neither the group
                            // picker nor the ranking selector can be opened.
                            top.setEnabled(false);
                            right.setEnabled(false);
                        }
                    } else {
                        Toast.makeText(PointsRankingActivity.this, "服务器错误", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(PointsRankingActivity.this, response.msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 加载排名
     */
    protected void loadRanking() {
        // 1.查询用户数据
        CacheUtils.getString(this, CacheKeys.PHONE);

        // 2.查询排名列表
        Map<String, String> params = new HashMap<>();
        // Asks for one page of 100 rows sorted by integralCredits in descending order, so at most
        // the top 100 entries reach the list.
        params.put("SystemType", "getCitizenList");
        params.put("forApp", "Yes");
        params.put("pageSize", "100");
        params.put("pageIndex", "1");
        params.put("sortName", "integralCredits");
        params.put("sortOrder", "desc");
        params.put("uniqueId", "id");
        // The group's ids are sent only when a group is selected.
        if (selectedGroup != null) {
            params.put("citizenId", selectedGroup.getCitizenId());
            params.put("projectId", selectedGroup.getProjectId());
            params.put("groupcategory", selectedGroup.getGroupcategory());
            // The two modes differ only in which scope id is filled: host ranking sends
            // communityId with an empty munitid, street ranking sends munitid with an empty
            // communityId.
            if (isHostRanking) {
                params.put("munitid", "");
                params.put("communityId", selectedGroup.getCommunityId());
            } else {
                params.put("munitid", selectedGroup.getMunitId());
                params.put("communityId", "");
            }
        }

        HttpRequests.getWithParams(this, ApiUrls.citizenServiceUrl, StringUtils.formatMap(params), new ResponseCallback<ApiResponse2<PointsRankingList>>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                if (progressDialog == null) {
                    progressDialog = ProgressDialog.show(PointsRankingActivity.this, "", "正在加载...", true, false);
                } else {
                    progressDialog.show();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                progressDialog.dismiss();
                super.onError(call, e, id);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(ApiResponse2<PointsRankingList> response, int id) {
                handleResponse(response, id);
            }

            public void handleResponse(ApiResponse2<PointsRankingList> response, int id) {
                if (response.code == 1) {
                    PointsRankingList list = response.getData();
                    if (list != null && list.getList().size() > 0) {
                        // The ranking arrives as a string; a value that is not an integer makes
                        // Integer.valueOf throw NumberFormatException.
                        ranking = Integer.valueOf(list.getRanking());
                        // 排名靠后时在列表末尾补充空数据，使排名后至少有2条
                        int listSize = list.getList().size();
                        // Padding applies only when the user is within the list, ranked below 8th,
                        // with at most two rows after them. Example: 50 rows and rank 49 give 50 -
                        // 49 = 1, so the loop adds 2 - 1 = 1 blank row; rank 50 adds 2, rank 48
                        // adds none.
                        if (ranking <= listSize && ranking > 8
                                && listSize - ranking <= 2) { // 排名后不足2条数据时
                            // This class only ever sets the status to true, so after one padded
                            // result the decoration keeps that status for later loads.
                            dividerDecoration.setStatus(true);
                            for (int i = 0; i < 2 - (listSize - ranking); i++) {
                                // Blank rows carry empty strings in the displayed fields rather
                                // than nulls.
                                PointsRankingBean bean = new PointsRankingBean();
                                bean.setHostName("");
                                bean.setHostNo("");
                                bean.setIntegralCredits("");
                                bean.setCommunityName("");
                                list.getList().add(bean);
                            }
                        }
                        // The adapter gets the padded list, so its item count, read later by
                        // selectItem, includes the blank rows.
                        adapter.setRankings(list.getList());
                        adapter.setRanking(ranking);
                        tvIntegral.setVisibility(View.VISIBLE);
                        // Example: credits "120" and rank 9 give the text 您的积分 120分 排名 9位.
                        tvIntegral.setText(String.format("您的积分 %s分 排名 %d位", list.getIntegralCredits(), ranking));
                    } else {
                        // Missing data or an empty list resets ranking to -1 and clears both the
                        // list and the rank line.
                        ranking = -1;
                        adapter.setRankings(new ArrayList<PointsRankingBean>());
                        adapter.setRanking(ranking);
                        tvIntegral.setText("");
                        tvIntegral.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(PointsRankingActivity.this, response.msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 定位到对应的排名
     */
    @OnClick(R.id.tv_integral_select)
    public void selectItem() {
        // Brings the user's row and a few neighbours into view, treating ranking as a 1-based row
        // number.
        int lastVisibilePosition = layoutManager.findLastVisibleItemPosition();
        int size = adapter.getItemCount();
        // A rank above the item count leaves the list where it is; a rank of -1 passes this check
        // and, through the else branch below, scrolls to the top.
        if (ranking <= size) {
            // The user's row is below the visible area: scrolling down to a later position leaves
            // that position at the bottom edge, so up to five rows after the user show too.
            // Example: 100 items and rank 30 give offset 70, capped to 5, so position 34 is the
            // target.
            if (lastVisibilePosition < ranking) {
                int offset = size - ranking;
                if (offset > 5)
                    offset = 5;

                listView.scrollToPosition(ranking + offset - 1);
            } else {
                // The row is already visible or above: jumps to five positions before the rank,
                // e.g. rank 30 scrolls to position 25, while ranks of 5 or less go to the top.
                if (ranking > 5) {
                    listView.scrollToPosition(ranking - 5);
                } else {
                    listView.scrollToPosition(0);
                }
            }
        }
    }

    /**
     * 回滚到顶部
     */
    @OnClick(R.id.iv_move)
    public void moveToTop() {
        listView.scrollToPosition(0);
    }

    /**
     * 展示分组弹框
     */
    private void showGroupPopup(View v) {
        // The arrow points up while the popup is open; the dismiss listener below restores it.
        ivTop.setImageResource(R.drawable.triangle_top_up);

        // Popup and group list are built only once, so the groups shown are those in groupInfo
        // when the picker first opens.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(this);

            View contentView = LayoutInflater.from(PointsRankingActivity.this).inflate(R.layout.ecopoint_popwindow, null);
            //获取
            ecoRecyclerView = (RecyclerView) contentView.findViewById(R.id.eco_rcy);

            //适配
            GroupAdapter groupAdapter = new GroupAdapter(PointsRankingActivity.this);
            groupAdapter.addItems(groupInfo.getGroupList());
            ecoRecyclerView.setAdapter(groupAdapter);

            //设置RecyclerView的显示方式   参数 方向 ，显示的数据内容是否反转
            ecoRecyclerView.setLayoutManager(new LinearLayoutManager(PointsRankingActivity.this, LinearLayoutManager.VERTICAL, false));
            //设置popWindow的内容
            popupWindow.setContentView(contentView);

            //设置展示出来的 popWindow 是否 可以点击
            popupWindow.setTouchable(true);
            //设置popupwindow是否具有 获取焦点的能力  默认是 false 不能获取焦点
            popupWindow.setFocusable(true);
            //设置是否允许触摸外面关闭
            popupWindow.setOutsideTouchable(true);

            ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.black_back));
            popupWindow.setBackgroundDrawable(dw);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ivTop.setImageResource(R.drawable.triangle_top);
                }
            });
        }

        // showAsDropDown places the popup directly below the anchor view.
        popupWindow.showAsDropDown(v);
    }

    // 切换分组后重新加载排名
    public void onGroupSelected(GroupInfoListBean.GroupListBean group) {
        // A null group keeps the old title but still becomes selectedGroup, so the next request
        // goes out without group parameters.
        if (group != null) {
            title.setText(group.getBlockName() + group.getHostNo());
        }
        // Dismissing also fires the listener that restores the arrow icon; popupWindow has to be
        // built before this method runs.
        popupWindow.dismiss();
        selectedGroup = group;
        loadRanking(); // 重新获取排名
   }
}
