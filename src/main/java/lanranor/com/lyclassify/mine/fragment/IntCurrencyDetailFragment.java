/*
 * Shows the score-change details for one citizen over either a month or a day range: two totals
 * and a list. initData takes the citizen id from the host activity's intent, sets up the list,
 * then calls loadData. loadData posts a JSON query through OkhttpUtilis, and its callback passes a
 * successful reply to showSums. Tapping the calendar icon opens DateActivity with request code 4.
 * onActivityResult then switches to month mode or day-range mode and reloads.
 */
package lanranor.com.lyclassify.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.BaseFragment;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.home.activity.DateActivity;
import lanranor.com.lyclassify.home.bean.IntegralAetailBean;
import lanranor.com.lyclassify.home.bean.IntegralAetailJson;
import lanranor.com.lyclassify.mine.adapter.IntCurrDetailAdapter;
import lanranor.com.lyclassify.mine.bean.UserInfo;
import lanranor.com.lyclassify.utlis.OkhttpUtilis;
import lanranor.com.lyclassify.utlis.SimpleDataUtlis;
import lanranor.com.lyclassify.utlis.ToastUtil;

public class IntCurrencyDetailFragment extends BaseFragment {
    private TextView dateView;
    private ImageView monthDateView;
    private TextView increaseSumView, decreaseSumView;
    private RecyclerView recyclerView;
    private IntCurrDetailAdapter adapter;
    /**
     * Month mode and day-range mode exclude each other: month starts as the current year-month
     * with empty start and end times, and onActivityResult clears one mode whenever it sets the
     * other.
     */
    private String month = SimpleDataUtlis.getYM(), startTime = "", endTime = "";
    private IntegralAetailBean.DataBean dataBean;
    /**
     * Stays null if the intent flag is neither "1" nor "0", or if the "0" branch finds no user
     * info; the query is still sent.
     */
    private String citizenId;

    @Override
    public View createView() {
        View view = View.inflate(mContext, R.layout.curr_detail_fragment, null);
        dateView = (TextView) view.findViewById(R.id.this_dateTv);
        monthDateView = (ImageView) view.findViewById(R.id.this_month_date);
        increaseSumView = (TextView) view.findViewById(R.id.increaseSum);
        decreaseSumView = (TextView) view.findViewById(R.id.decreaseSum);
        recyclerView = (RecyclerView) view.findViewById(R.id.curr_detail_rcy);
        /**
         * 打开日期选择页面
         */
        monthDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current filter is handed to DateActivity. Code 4 must match the check in
                // onActivityResult, and the fragment's own startActivityForResult routes the
                // result back to this fragment.
                Intent intent = new Intent(mContext, DateActivity.class);
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                intent.putExtra("month", month);
                startActivityForResult(intent, 4);
                ((Activity) mContext).overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
            }
        });
        return view;
    }

    @Override
    protected void initData() {
        // The header starts on the current year-month, which matches the initial value of month.
        dateView.setText(SimpleDataUtlis.getYM());
        // Flag "1" reads the id from a parcelled group-list entry and "0" from parcelled user
        // info; only the "0" branch checks the parcel for null.
        String flag = ((Activity) mContext).getIntent().getStringExtra("flag");
        if ("1".equals(flag)) {
            Bundle bundle = ((Activity) mContext).getIntent().getBundleExtra("bundle");
            UserInfo.DataBean.GroupListBean groupListBean = bundle.getParcelable("groupListBean");
            citizenId = groupListBean.getCitizenId();
        } else if ("0".equals(flag)) {
            Bundle bundle = ((Activity) mContext).getIntent().getBundleExtra("bundle");
            UserInfo.DataBean.UserInfoBean userInfoBean = bundle.getParcelable("userInfo");
            if (userInfoBean != null)
                citizenId = userInfoBean.getUserid();
        }
        // The adapter is attached before loadData so that showSums always has an adapter to fill.
        adapter = new IntCurrDetailAdapter(mContext);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        loadData();
    }


    private void loadData() {
        // Sends either yearMonth with empty dayBegin and dayEnd, or empty yearMonth with both
        // days, depending on the mode last chosen.
        final IntegralAetailJson integralAetailJson = new IntegralAetailJson();
        integralAetailJson.setSystemType("getScoreChangeList");
        integralAetailJson.setCitizenId(citizenId);
        integralAetailJson.setYearMonth(month);
        integralAetailJson.setDayBegin(startTime);
        integralAetailJson.setDayEnd(endTime);
        final Gson gson = new Gson();
        String s = gson.toJson(integralAetailJson);
        OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
        okhttpUtilis.getOkhttp(ApiUrls.garGroupGetUrl, mContext, s);
        okhttpUtilis.setResponse(new OkhttpUtilis.ResponseListner() {
            @Override
            public void onOkhttpResponse(String response, int id) {
                Log.e("df", "onOkhttpResponse: " + response);
                IntegralAetailBean integralAetailBean;
                // A malformed reply, or a null one that Gson turns into a null bean, throws inside
                // this try and ends in the generic server-error toast.
                try {
                    integralAetailBean = gson.fromJson(response, IntegralAetailBean.class);
                    // Code 1 is success; any other code shows the server's own msg text.
                    if (integralAetailBean.getCode() == 1) {
                        IntegralAetailBean.DataBean data = integralAetailBean.getData();
                        // A missing data block leaves the previous totals and list on screen.
                        if (data != null && !data.equals("")) {
                            showSums(data);
                        }
                    } else {
                        Toast.makeText(mContext, integralAetailBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    ToastUtil.showShort("服务器数据异常");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The totals are shown as the strings the server sent, and the list goes to the adapter as
     * received.
     */
    private void showSums(IntegralAetailBean.DataBean dataBean) {
        String increaseSum = dataBean.getIncreaseSum();
        String decreaseSum = dataBean.getDecreaseSum();
        increaseSumView.setText(increaseSum);
        decreaseSumView.setText(decreaseSum);
        List<IntegralAetailBean.DataBean.ListBean> list = dataBean.getList();
        adapter.setItems(list);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from request 4 that return DateActivity.RESULT_CODE are handled; all others
        // are ignored.
        if (requestCode == 4 && resultCode == DateActivity.RESULT_CODE) {
            // DateActivity must always return a "flag" extra. "month" and "day" change the filter;
            // any other value leaves it as it was but still reloads.
            if (data.getStringExtra("flag").equals("month")) {
                // Clearing the range means the next query carries only yearMonth.
                startTime = "";
                endTime = "";
                month = data.getStringExtra("month");
                Log.e("df", "month: " + month);
                dateView.setText(month);
            } else if (data.getStringExtra("flag").equals("day")) {
                // Clearing month means the next query carries only dayBegin and dayEnd, and the
                // header reads "start 至 end".
                month = "";
                startTime = data.getStringExtra("startTime");
                endTime = data.getStringExtra("endTime");
                Log.e("df", "startTime: " + startTime + ";endTime" + endTime);
                dateView.setText(startTime + " 至 " + endTime);
            }
            loadData();
        }
    }
}
