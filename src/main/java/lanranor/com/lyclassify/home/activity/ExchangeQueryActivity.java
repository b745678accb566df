/*
 * Shows a member's points-exchange records: three summary totals, a summary line for a date range,
 * and a list of exchanges in that range. onCreate reads the user id, fills the toolbar, then sends
 * two JSON requests to the same endpoint, one for totals and one for the dated list. Each response
 * is parsed with Gson and pushed into the text views or the RecyclerView adapter. Tapping the date
 * icon starts DateDayActivity for a result, and a result code of 5 replaces the static range and
 * reloads only the list.
 */
package lanranor.com.lyclassify.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.BaseActivity;
import lanranor.com.lyclassify.home.adapter.ExchangeQueryAdapter;
import lanranor.com.lyclassify.home.bean.ExchangeListBean;
import lanranor.com.lyclassify.home.bean.ExchangeListJson;
import lanranor.com.lyclassify.home.bean.ExchangeTotalBean;
import lanranor.com.lyclassify.home.bean.ExchangeTotalJson;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.utlis.OkhttpUtilis;
import lanranor.com.lyclassify.utlis.SimpleDataUtlis;
import lanranor.com.lyclassify.utlis.StatusBarUtil;
import lanranor.com.lyclassify.utlis.ToastUtil;

/**
 * 兑换查询
 */

public class ExchangeQueryActivity extends BaseActivity {

    @Bind(R.id.main_translucent)
    View mainTranslucent;
    @Bind(R.id.toolbar_back)
    ImageView toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.exchange_query_thisMonthSum)
    TextView exchangeQueryThisMonthSum;
    @Bind(R.id.exchange_query_lastMonthSum)
    TextView exchangeQueryLastMonthSum;
    @Bind(R.id.exchange_query_allSum)
    TextView exchangeQueryAllSum;
    @Bind(R.id.exchange_qury_rcy)
    RecyclerView exchangeQuryRcy;
    @Bind(R.id.exchange_query_dateTv)
    TextView exchangeQueryDateTv;
    @Bind(R.id.exchange_query_memberCnt)
    TextView exchangeQueryMemberCnt;
    @Bind(R.id.exchange_query_exchangeSum)
    TextView exchangeQueryExchangeSum;
    @Bind(R.id.exchange_query_date)
    ImageView exchangeQueryDate;

    /**
     * Taken from the "userid" extra; it is null if the extra is missing, and it is sent unchanged
     * in both requests.
     */
    private String userId;
    private ExchangeQueryAdapter exchangeAdapter;
    /**
     * Request code matched in onActivityResult to recognise the date picker's reply.
     */
    public static int requestCodeDate = 6;
    /**
     * Static, so it is initialised once when the class loads and keeps the last chosen range for
     * later instances in the same process. Reopening the screen shows the previous range, not
     * today.
     */
    public static String startDate = SimpleDataUtlis.getYMD();
    public static String endDate = SimpleDataUtlis.getYMD();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status flag is added before setContentView, so the layout is drawn under
        // the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_exchange_query);
        StatusBarUtil.StatusBarLightMode(this);
        // bind must run before the following calls, since they touch bound views. readUserId also
        // comes before initViews, because both requests carry userId.
        ButterKnife.bind(this);
        //读取到userId
        readUserId();
        //设置标题栏
        initToolbar();
        //初始化控件
        initViews();
    }

    //读取到userId
    private void readUserId() {
        Intent intent = getIntent();
        userId = intent.getStringExtra("userid");
    }

    private void initViews() {
        //加载兑换汇总
        loadExchangeTotal();
        //加载兑换列表
        loadExchangeList();
        // The adapter is attached right after the two requests are issued. The response callbacks
        // call setList or clear on it.
        exchangeAdapter = new ExchangeQueryAdapter(this);
        exchangeQuryRcy.setAdapter(exchangeAdapter);
        // A vertical, non-reversed list, so the first item returned is at the top.
        exchangeQuryRcy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

    }

    /**
     * 加载兑换列表
     */
    private void loadExchangeList() {
        final ExchangeListJson commodityJson = new ExchangeListJson();
        // systemType picks the server operation. This request and the totals request go to the
        // same shopManageGetUrl and differ only in this value and the date fields.
        commodityJson.setSystemType("getExchangeList");
        commodityJson.setUserId(userId);
        commodityJson.setBeginDate(startDate);
        commodityJson.setEndDate(endDate);
        final Gson gson = new Gson();
        String json = gson.toJson(commodityJson);
        // Each load uses its own OkhttpUtilis, so the list and totals responses go to separate
        // listeners. The listener is attached after getOkhttp is called.
        OkhttpUtilis mOkhttpUtilis = new OkhttpUtilis();
        mOkhttpUtilis.getOkhttp(ApiUrls.shopManageGetUrl, ExchangeQueryActivity.this, json);
        mOkhttpUtilis.setResponse(new OkhttpUtilis.ResponseListner() {
            @Override
            public void onOkhttpResponse(String response, int id) {
                Log.e("df", "onOkhttpResponse: " + response);
                try {
                    ExchangeListBean exchangeListBean = gson.fromJson(response, ExchangeListBean.class);
                    // Code 1 is treated as success. Any other code shows the server's msg as a
                    // toast and leaves the views as they were.
                    if (exchangeListBean.getCode() == 1) {
                        ExchangeListBean.DataBean data = exchangeListBean.getData();
                        if (data == null || data.equals("")) {
                            return;
                        }
                        //显示汇总数据
                        showListSummary(data);
                        List<ExchangeListBean.DataBean.ListBean> list = data.getList();
                        // A null or empty list clears the adapter, so rows from an earlier date
                        // range do not stay visible after a new range returns nothing.
                        if (list != null && list.size() > 0) {
                            exchangeAdapter.setList(list);
                        } else {
                            exchangeAdapter.clear();
                        }
                    } else {
                        Toast.makeText(ExchangeQueryActivity.this, exchangeListBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShort("服务器数据异常");
                }
            }
        });
    }

    /**
     * 显示汇总数据
     */
    private void showListSummary(ExchangeListBean.DataBean data) {
        String exchangeSum = data.getExchangeSum();
        String memberCnt = data.getMemberCnt();
        // The count and sum are shown as received, after a fixed label. A null value would display
        // as the text "null".
        exchangeQueryMemberCnt.setText("兑换人数：" + memberCnt);
        exchangeQueryExchangeSum.setText("兑换积分：" + exchangeSum);
    }

    /**
     * 加载兑换汇总
     */
    private void loadExchangeTotal() {
        final ExchangeTotalJson commodityJson = new ExchangeTotalJson();
        commodityJson.setSystemType("getExchangeTotal");
        // The totals request sends no dates, so its figures do not depend on the chosen range.
        // That is why a date change does not reload them.
        commodityJson.setUserId(userId);
        final Gson gson = new Gson();
        String json = gson.toJson(commodityJson);
        OkhttpUtilis mOkhttpUtilis = new OkhttpUtilis();
        mOkhttpUtilis.getOkhttp(ApiUrls.shopManageGetUrl, ExchangeQueryActivity.this, json);
        mOkhttpUtilis.setResponse(new OkhttpUtilis.ResponseListner() {
            @Override
            public void onOkhttpResponse(String response, int id) {
                Log.e("df", "onOkhttpResponse: " + response);
                try {
                    ExchangeTotalBean exchangeListBean = gson.fromJson(response, ExchangeTotalBean.class);
                    if (exchangeListBean.getCode() == 1) {
                        ExchangeTotalBean.DataBean data = exchangeListBean.getData();
                        if (data == null || data.equals("")) {
                            return;
                        }
                        //显示汇总数据
                        showTotalSummary(data);
                    } else {
                        Toast.makeText(ExchangeQueryActivity.this, exchangeListBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShort("服务器数据异常");
                }
            }
        });
    }

    /**
     * 显示汇总数据
     */
    private void showTotalSummary(ExchangeTotalBean.DataBean data) {
        String allSum = data.getAllSum();
        String lastMonthSum = data.getLastMonthSum();
        String thisMonthSum = data.getThisMonthSum();
        // Unlike the list summary, these three values are set with no label prefix; the layout is
        // expected to provide the captions.
        exchangeQueryThisMonthSum.setText(thisMonthSum);
        exchangeQueryLastMonthSum.setText(lastMonthSum);
        exchangeQueryAllSum.setText(allSum);
    }

    //设置标题栏
    private void initToolbar() {
        toolbarBack.setVisibility(View.VISIBLE);
        toolbarTitle.setText("兑换查询");
        // The range is shown as start, "至", end, using the static dates, so it matches what
        // loadExchangeList sends.
        exchangeQueryDateTv.setText(startDate + "至" + endDate);
    }

    @OnClick({R.id.toolbar_back, R.id.exchange_query_date})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id, because both clickable views share this handler.
        switch (view.getId()) {
            case R.id.toolbar_back:
                goBack();
                break;
            case R.id.exchange_query_date:
                //选择日期
                Intent intent = new Intent(this, DateDayActivity.class);
                // The current range is passed so the picker can open on it.
                intent.putExtra("startTime", startDate);
                intent.putExtra("endTime", endDate);
                // The reply comes back to onActivityResult tagged with requestCodeDate (6).
                startActivityForResult(intent, requestCodeDate);
                //动画
                overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                break;
        }
    }

    /**
     * Finishing first and then overriding the transition gives the closing screen the
     * left-in/right-out slide.
     */
    private void goBack() {
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_rigth_out);
    }

    //设置返回键监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs goBack for its animation and still passes to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks must hold: requestCode 6 and resultCode 5 update the range. Any other
        // result, such as leaving the picker without confirming, keeps the old dates.
        if (requestCode == requestCodeDate && resultCode == 5) {
            startDate = data.getStringExtra("startTime");
            endDate = data.getStringExtra("endTime");
            Log.e("df", "onActivityResult--startTime: " + startDate);
            // The label is refreshed before the reload, so it shows the new range while the
            // request is in flight.
            exchangeQueryDateTv.setText(startDate + "至" + endDate);
            //选择日期后，重新加载数据
            loadExchangeList();
        }
    }
}
