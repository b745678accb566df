/*
 * Shows the score change list for one citizenId over a period, with increase and decrease totals
 * and the current score taken from the intent. The filter lives in three fields, either a
 * year-month or a start and end day, and every loadData call sends all three as JSON and refills
 * the screen from the reply. onCreate must keep its order: the layout before binding, the extras
 * before initViews shows the score, and initViews before loadData, since the reply handler writes
 * into the adapter. Tapping the date label opens DateActivity, whose result changes the filter and
 * loads again.
 */
package lanranor.com.lyclassify.home.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.BaseActivity;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.home.adapter.IntegralAetailAdapter;
import lanranor.com.lyclassify.home.bean.IntegralAetailBean;
import lanranor.com.lyclassify.home.bean.IntegralAetailJson;
import lanranor.com.lyclassify.utlis.OkhttpUtilis;
import lanranor.com.lyclassify.utlis.SimpleDataUtlis;
import lanranor.com.lyclassify.utlis.StatusBarUtil;
import lanranor.com.lyclassify.utlis.ToastUtil;

/**
 * 积分明细
 */
public class IntegralAetailActivity extends BaseActivity {
    @Bind(R.id.backdrop)
    ImageView backdrop;
    @Bind(R.id.this_dateTv)
    TextView thisDateTv;
    @Bind(R.id.increaseSum)
    TextView increaseSumTv;
    @Bind(R.id.decreaseSum)
    TextView decreaseSumTv;
    @Bind(R.id.intergral_aetail_intCurrency)
    TextView intergralAetailIntCurrency;
    @Bind(R.id.integral_aetail_rcy)
    RecyclerView integralAetailRcy;
    /**
     * yearMonth starts as the current year-month with no day range. onActivityResult keeps the two
     * modes apart by clearing one side whenever the other is set.
     */
    private String startDate = "", endDate = "", yearMonth = SimpleDataUtlis.getYM(),citizenId;
    private int intCurrency;
    /**
     * Request code for DateActivity; onActivityResult acts only when this value comes back
     * together with DateActivity.RESULT_CODE.
     */
    public static final int REQUEST_CODE_DATE = 4;
    private ProgressDialog progressDialog;

    private IntegralAetailAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_integral_aetail);
        StatusBarUtil.StatusBarLightMode(this);
        ButterKnife.bind(this);
        // The dialog is shown at once, indeterminate and not cancellable by the user, and loadData
        // hands it to OkhttpUtilis with its request.
        progressDialog = ProgressDialog.show(this, "", "Loading...", true, false);
        readIntentExtras();
        initViews();
        loadData();

    }

    private void readIntentExtras() {
        citizenId=getIntent().getStringExtra("citizenId");
        // intCurrency defaults to 0 when the extra is absent and is only displayed, never changed
        // here.
        intCurrency =getIntent().getIntExtra("intCurrency",0);
    }

    private void loadData() {
        final IntegralAetailJson aetailJson = new IntegralAetailJson();
        // All three filter fields go out on each call. In month mode startDate and endDate are
        // empty strings, and in day mode yearMonth is.
        aetailJson.setSystemType("getScoreChangeList");
        aetailJson.setCitizenId(citizenId);
        aetailJson.setYearMonth(yearMonth);
        aetailJson.setDayBegin(startDate);
        aetailJson.setDayEnd(endDate);

        final Gson gson = new Gson();
        final String jsonStr = gson.toJson(aetailJson);

        OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
        okhttpUtilis.getOkhttp(ApiUrls.garGroupGetUrl, IntegralAetailActivity.this,jsonStr,null,null, progressDialog);
        okhttpUtilis.setResponse(new OkhttpUtilis.ResponseListner() {
            @Override
            public void onOkhttpResponse(String body, int id) {
                //解析json数据
                try {
                    IntegralAetailBean integralAetailBean = gson.fromJson(body, IntegralAetailBean.class);
                    // Only code 1 is success; otherwise the server's msg is shown and the list and
                    // totals keep their previous contents.
                    if (integralAetailBean.getCode() == 1) {
                        //展示积分收支		增加。减少
                        IntegralAetailBean.DataBean data = integralAetailBean.getData();
                        if (data != null&&!"".equals(data)) {
                            showSummary(data);
                            //加载积分明细数据
                            List<IntegralAetailBean.DataBean.ListBean> list = data.getList();
                            // An empty or null list clears the adapter, so rows from the previous
                            // filter do not stay under the new totals.
                            if (list!=null&&list.size()>0) {

                                adapter.setItems(list);//更新adapter的数据
                            }else{
                                adapter.clearItems();
                            }
                        }
                    } else {
                        Toast.makeText(IntegralAetailActivity.this, integralAetailBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any failure while parsing or applying the reply, such as a body Gson cannot
                    // map, ends here with a generic toast; whatever was already applied stays on
                    // screen.
                    e.printStackTrace();
                    ToastUtil.showShort("服务器数据异常");
                }
            }
        });
    }
    //展示积分收支
    private void showSummary(IntegralAetailBean.DataBean data) {
        // Both totals are shown exactly as the server's strings, without formatting.
        String decreaseSum = data.getDecreaseSum();
        String increaseSum = data.getIncreaseSum();
        decreaseSumTv.setText(decreaseSum);
        increaseSumTv.setText(increaseSum);
    }

    private void initViews() {
        // The label starts with the same year-month that yearMonth was initialised with, so it
        // matches the first request.
        thisDateTv.setText(SimpleDataUtlis.getYM());
        intergralAetailIntCurrency.setText(intCurrency+"");

        adapter = new IntegralAetailAdapter(this);
        integralAetailRcy.setAdapter(adapter);
        integralAetailRcy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result code is ignored, and nothing reloads.
        if (requestCode == REQUEST_CODE_DATE && resultCode == DateActivity.RESULT_CODE) {
            // A month choice clears the day range. A day choice clears the month and shows the
            // label as start 至 end, so dates d1 and d2 give "d1 至 d2". A flag that is neither
            // still reloads with the unchanged filter.
            if ("month".equals(data.getStringExtra("flag"))) {
                startDate = "";
                endDate = "";
                yearMonth = data.getStringExtra("month");
                Log.e("df", "month: "+yearMonth );
                thisDateTv.setText(yearMonth);
            } else if ("day".equals(data.getStringExtra("flag"))) {
                yearMonth = "";
                startDate = data.getStringExtra("startTime");
                endDate = data.getStringExtra("endTime");
                Log.e("df", "startTime: "+startDate+";endTime"+endDate );
                thisDateTv.setText(startDate + " 至 " + endDate);
            }

            loadData();//更新信息
        }

    }

    //点击返回键，使之动画和返回按钮效果一样
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key finishes with the same reverse slide as iv_back, and the event is
        // still passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_rigth_out);
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.this_month_date, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.this_month_date:
                //筛选点击事件
                Intent dateIntent = new Intent(IntegralAetailActivity.this,DateActivity.class);
                // The current filter is passed so DateActivity can start from it; the choice comes
                // back through onActivityResult under REQUEST_CODE_DATE.
                dateIntent.putExtra("startTime",startDate);
                dateIntent.putExtra("endTime",endDate);
                dateIntent.putExtra("month",yearMonth);
                startActivityForResult(dateIntent, REQUEST_CODE_DATE);
                overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);

                break;
            case R.id.iv_back:
                finish();
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_rigth_out);

                break;
        }
    }
}
