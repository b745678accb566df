/*
 * Shows the home feed: a banner, one top news item and a paged news list in a pull-to-refresh
 * list, under a toolbar with a city label and a message icon. getUrl and buildRequestJson describe
 * the banner request, and onDataLoaded parses its reply and then starts loadTopNews and
 * loadNewsList. All three results go into homeAdapter, which wrapperAdapter wraps for the list's
 * header and footer. searchDateTime is the paging cursor: refresh and the 21/22 activity result
 * reset it to now, and load-more moves it to the last item's UpdateTime. The city label is read
 * from and written to the CacheKeys.CITY cache entry.
 */
package lanranor.com.lyclassify.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.LoginActivity;
import lanranor.com.lyclassify.app.MyApplication;
import lanranor.com.lyclassify.base.BaseFragmentLoading;
import lanranor.com.lyclassify.constant.CacheKeys;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.callback.ResponseCallback;
import lanranor.com.lyclassify.net.bean.ApiResponse3;
import lanranor.com.lyclassify.home.activity.MessageActivity;
import lanranor.com.lyclassify.home.adapter.HomeFragmentAdapter;
import lanranor.com.lyclassify.home.bean.BannerImgJson;
import lanranor.com.lyclassify.home.bean.ImageBean;
import lanranor.com.lyclassify.home.bean.NewsListBean;
import lanranor.com.lyclassify.home.bean.TopNewBean;
import lanranor.com.lyclassify.utlis.AddressPickTask;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.SimpleDataUtlis;
import lanranor.com.lyclassify.utlis.StringUtils;
import lanranor.com.lyclassify.utlis.ToastUtil;

/**
 * 类描述：首页
 */
public class HomeFragment extends BaseFragmentLoading {


    @Bind(R.id.toolbar_leftTxt)
    TextView toolbarLeftTxt;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_message)
    ImageView toolbarMessage;
    @Bind(R.id.iv_point)
    ImageView mIvMsgPoint;
    @Bind(R.id.toolbar_more)
    ImageView toolbarMore;
    @Bind(R.id.toolbar_rigth_add)
    ImageView toolbarRigthAdd;
    @Bind(R.id.toolbar_rigth_share)
    ImageView toolbarRigthShare;
    @Bind(R.id.toolbar_bottomLine)
    View toolbarBottomLine;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.home_rlv)
    LRecyclerView homeRlv;
    @Bind(R.id.back_top)
    FloatingActionButton backTop;
    /**
     * Holds the banner, top news and news rows; refresh clears it and the wrapper must be notified
     * afterwards.
     */
    private HomeFragmentAdapter homeAdapter;
    /**
     * Assigned only in buildRequestJson and reused by onDataLoaded, so that method must have run
     * before a reply is parsed.
     */
    private Gson gson;
    private TopNewBean topNewBean;
    /**
     * Holds only the most recent page returned by loadNewsList, not the whole feed; load-more
     * reads its size and last item.
     */
    private List<NewsListBean> newsList;
    private LRecyclerViewAdapter wrapperAdapter;
    /**
     * Page length sent to the server and passed to refreshComplete; it is also the threshold for
     * deciding that no pages remain.
     */
    private int pageSize = 10;
    /**
     * Time cursor for paging, set to the current time when the fragment object is created.
     */
    private String searchDateTime = SimpleDataUtlis.getYMDHMS();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    public void initView() {
        // The toolbar is given a coloured background here, so the bottom divider is hidden and the
        // title is drawn in white.
        titleLayout.setBackgroundResource(R.drawable.bg_color_shape);
        toolbarBottomLine.setVisibility(View.GONE);
        backTop.setVisibility(View.VISIBLE);
        toolbarTitle.setTextColor(Color.parseColor("#ffffff"));
        toolbarMessage.setVisibility(View.VISIBLE);
        toolbarLeftTxt.setVisibility(View.VISIBLE);
        String city = CacheUtils.getCity(mContext, CacheKeys.CITY);
        // The label keeps its layout text when nothing is cached yet.
        if (!TextUtils.isEmpty(city) && toolbarLeftTxt != null)
            toolbarLeftTxt.setText(city);
        // backTop is made visible but shrunk to zero, so it stays unseen until the scroll listener
        // grows it.
        backTop.animate().scaleX(0).scaleY(0).start();
        homeAdapter = new HomeFragmentAdapter(mContext);
        homeRlv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(-1) is true once content lies above the top edge, so the
                // button grows after the user scrolls down; scrolling back does not shrink it,
                // only its click handler does.
                if (backTop != null && recyclerView.canScrollVertically(-1)) {
                    backTop.animate().scaleX(1).scaleY(1).start();
                }
            }
        });
        wrapperAdapter = new LRecyclerViewAdapter(homeAdapter);
        homeRlv.setAdapter(wrapperAdapter);
        homeRlv.setLayoutManager(new LinearLayoutManager(mContext));
        homeRlv.setRefreshProgressStyle(23);
        homeRlv.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        homeRlv.setLoadingMoreProgressStyle(22);
        homeRlv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The old rows are cleared first so the fresh pages are not added after them; the
                // wrapper is notified because it is the adapter the list shows.
                homeAdapter.clearData();
                wrapperAdapter.notifyDataSetChanged();
                // Resetting the cursor to now makes the next list request return the newest page
                // again.
                searchDateTime = SimpleDataUtlis.getYMDHMS();
                loadTopNews();
                loadNewsList();
            }
        });
        homeRlv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Stops paging when the last page held fewer than pageSize items. For example,
                // with pageSize 10, a page of 7 sets no-more, while a page of 10 moves the cursor
                // and fetches again.
                if (newsList == null) {
                    homeRlv.setNoMore(true);
                } else if (pageSize > newsList.size()) {
                    homeRlv.setNoMore(true);
                } else {
                    // An empty page is caught above because 10 > 0, so size() - 1 is never -1
                    // here; the next page is asked for items from the last shown item's
                    // UpdateTime.
                    String updateTime = newsList.get(newsList.size() - 1).UpdateTime;
                    searchDateTime = updateTime;
                    loadNewsList();
                }
            }
        });
        homeRlv.setHeaderViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        homeRlv.setFooterViewColor(R.color.colorAccent, R.color.dark, android.R.color.white);
        homeRlv.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
    }

    /**
     * Reapplies the cached city name to the label, doing nothing if the cache is empty or the view
     * is unbound.
     */
    public void showCity() {
        String city = CacheUtils.getCity(mContext, CacheKeys.CITY);
        if (!TextUtils.isEmpty(city) && toolbarLeftTxt != null)
            toolbarLeftTxt.setText(city);

    }

    @Override
    protected String getUrl() {
       return ApiUrls.homePageUrl;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The message dot stays shown while MyApplication.isTestMode is true; clicking the message
        // icon clears that flag, so later resumes hide it.
        if (MyApplication.isTestMode) {
            mIvMsgPoint.setVisibility(View.VISIBLE);
        } else {
            mIvMsgPoint.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected String  buildRequestJson() {
        // Request body is the JSON form of a BannerImgJson whose system type is getImages.
        BannerImgJson bannerImgJson = new BannerImgJson();
        bannerImgJson.setSystemType("getImages");
        gson = new Gson();
        String homeJson = gson.toJson(bannerImgJson);//把这个类props转换成json字符串
       return homeJson;
    }

    @Override
    protected void onDataLoaded(String response) {
        // Everything below runs inside the try, so a parse error or a null bean shows the data
        // error toast and also skips the news loads and the back-to-top listener.
        Log.e("df", "onOkhttpResponse: "+response );
        try {
            ImageBean bean = gson.fromJson(response, ImageBean.class);
            // A code of 1 counts as success; any other code shows the server's msg, but the top
            // news and news list are still loaded after it.
            if (bean.code == 1) {
                List<ImageBean.Image> data = bean.data;
                // A null or empty image list leaves the banner unchanged.
                if (data != null && data.size() > 0) {
                    homeAdapter.setBannerData(data);
                }
            } else {
                Toast.makeText(mContext, bean.msg, Toast.LENGTH_SHORT).show();
            }
            loadTopNews();
            loadNewsList();
            // Clicking back-to-top jumps to position 0 and shrinks the button back to zero scale,
            // undoing the scroll listener's growth.
            backTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    homeRlv.scrollToPosition(0);
                    backTop.animate().scaleX(0).scaleY(0).start();
                }
            });
        } catch (Exception e) {
            ToastUtil.showShort("服务器数据异常");
            e.printStackTrace();
        }
    }


    /**
     * Asks homePageUrl for getTopNews and puts only the first element of the reply into the
     * adapter as the top news.
     */
    private void loadTopNews() {
        Map<String, String> map = new HashMap<>();
        map.put("SystemType", "getTopNews");
        HttpRequests.getWithParams(this, ApiUrls.homePageUrl, StringUtils.formatMap(map), new ResponseCallback<ApiResponse3<TopNewBean>>() {
            @Override
            public void onResponse(ApiResponse3<TopNewBean> response, int id) {
                handleTopNews(response, id);
            }

            public void handleTopNews(ApiResponse3<TopNewBean> response, int id) {
                if (response.code == 1) {
                    // Null or empty data, or a null first element, leaves the current top news
                    // unchanged.
                    if (response.getData() != null && response.getData().size() != 0) {
                        if (response.getData().get(0) != null) {
                            topNewBean = response.getData().get(0);
                            homeAdapter.setTopNews(topNewBean);
                        }
                    }
                } else {
                    Toast.makeText(mContext, response.msg,Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Requests one page of pageSize items older than searchDateTime and appends it to the adapter.
     */
    private void loadNewsList() {
        Map<String, String> map = new HashMap<>();
        map.put("SystemType", "getNewsList");
        map.put("pageSize", "" + pageSize);
        map.put("searchDateTime", searchDateTime);
        HttpRequests.getWithParams(this, ApiUrls.homePageUrl, StringUtils.formatMap(map), new ResponseCallback<ApiResponse3<NewsListBean>>() {
            @Override
            public void onResponse(ApiResponse3<NewsListBean> response, int id) {
                handleNewsListResponse(response, id);
            }

            public void handleNewsListResponse(ApiResponse3<NewsListBean> response, int id) {
                if (response.code == 1) {
                    // newsList is replaced by each reply, even by null, which load-more then
                    // treats as the end.
                    newsList = response.getData();
                    // homeRlv can be null here because unbind clears the bound views before a late
                    // reply arrives.
                    if (newsList != null && newsList.size()>0&&homeRlv!=null){
                        homeAdapter.addNews(newsList);
                    }
                    if (homeRlv != null) {
                        // refreshComplete is called on both success and failure, so the pull-down
                        // or loading footer always stops.
                        homeRlv.refreshComplete(pageSize);
                    }

                } else {
                    Toast.makeText(mContext, response.msg,Toast.LENGTH_SHORT).show();
                    if (homeRlv != null) {
                        homeRlv.refreshComplete(pageSize);
                    }
                }
            }
        });
    }


    /**
     * Also reached through the ViewBinder's debouncing listeners; the two ids are told apart by
     * view id.
     */
    @OnClick({R.id.toolbar_leftTxt, R.id.toolbar_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_leftTxt:
                showAddressPicker(view);
                break;
            case R.id.toolbar_message:
                // The dot is hidden and isTestMode cleared before navigating, so onResume keeps
                // the dot hidden on return.
                hideMsgPoint();
                MyApplication.isTestMode = false;
                openMessageOrLogin();
                break;
        }
    }

    /**
     * Hides the county column and passes two fixed names to the task; a picked city updates the
     * label and the cache that initView and showCity read.
     */
    private void showAddressPicker(final View view) {
        AddressPickTask task = new AddressPickTask(getActivity());
        task.setHideCounty(true);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                // The failure message is shown in a Snackbar anchored to the clicked label.
                Snackbar.make(view, "数据初始化失败", Snackbar.LENGTH_LONG).show();
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                    toolbarLeftTxt.setText(city.getAreaName());
                    //存本地
                    CacheUtils.putCity(mContext,CacheKeys.CITY,city.getAreaName());
            }
        });
        task.execute("浙江","杭州");
    }

    /**
     * A login is required when no phone is remembered under LoginActivity.REMEMBER_PHONE_KEY; the
     * login screen gets the flag extra total. mContext must be an Activity, since both branches
     * cast it to apply the slide animations.
     */
    public void openMessageOrLogin() {
        String phone = CacheUtils.getStringPhone(mContext, LoginActivity.REMEMBER_PHONE_KEY);
        if (TextUtils.isEmpty(phone)) {
            Intent intent_login = new Intent(mContext, LoginActivity.class);
            intent_login.putExtra("flag", "total");
            startActivity(intent_login);
            ((Activity) mContext).overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_top_out);
        } else {
            startActivity(new Intent(mContext, MessageActivity.class));
            ((Activity) mContext).overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the 21/22 request and result pair reloads. It resets the cursor to now and, like
        // pull-to-refresh, clears the adapter first and loads the top news again.
        if (requestCode == 21 && resultCode == 22) {
            homeAdapter.clearData();
            wrapperAdapter.notifyDataSetChanged();
            searchDateTime = SimpleDataUtlis.getYMDHMS();
            loadTopNews();
            loadNewsList();
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the dot's space in the toolbar layout, so the icons do not
     * shift.
     */
    public void showMsgPoint() {
        mIvMsgPoint.setVisibility(View.VISIBLE);

    }

    public void hideMsgPoint() {
        mIvMsgPoint.setVisibility(View.INVISIBLE);
    }

}
