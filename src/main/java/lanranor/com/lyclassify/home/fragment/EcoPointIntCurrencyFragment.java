/*
 * Shows one citizen's score changes (increase and decrease sums and a detail list) for either one
 * month or a day range. The citizen comes from the serialized "listData" argument at
 * selectedIndex, and selectIndex switches it. The date button opens DateActivity with request code
 * 4. Its result sets either the month or the range and clears the other, then requests the data
 * again. Each request sends the current filter and, if the server returns code 1, fills the sum
 * views and the adapter.
 */
package lanranor.com.lyclassify.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.BaseFragment;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.home.activity.DateActivity;
import lanranor.com.lyclassify.home.bean.EcoPointBean;
import lanranor.com.lyclassify.home.bean.IntegralAetailBean;
import lanranor.com.lyclassify.home.bean.IntegralAetailJson;
import lanranor.com.lyclassify.mine.adapter.IntCurrDetailAdapter;
import lanranor.com.lyclassify.utlis.OkhttpUtilis;
import lanranor.com.lyclassify.utlis.SimpleDataUtlis;
import lanranor.com.lyclassify.utlis.ToastUtil;

public class EcoPointIntCurrencyFragment extends BaseFragment {
    private TextView dateText;
    private ImageView dateButton;
    private TextView increaseSumView;
    private TextView decreaseSumView;
    private RecyclerView recyclerView;
    private String citizenId;
    private IntCurrDetailAdapter adapter;
    private IntegralAetailBean.DataBean detailData;
    /**
     * Only one filter is active at a time: either yearMonth is set and both range ends are empty,
     * or the reverse after a day pick. It starts as the current month from SimpleDataUtlis.getYM
     * with an empty range.
     */
    private String startTime = "";
    private String endTime = "";
    private String yearMonth = SimpleDataUtlis.getYM();
    /**
     * Index into the listData argument that picks whose changes are shown.
     */
    private int selectedIndex = 0;

    @Override
    public View createView() {
        View view = View.inflate(mContext, R.layout.curr_detail_fragment, null);
        dateText = (TextView) view.findViewById(R.id.this_dateTv);
        dateButton = (ImageView) view.findViewById(R.id.this_month_date);
        increaseSumView = (TextView) view.findViewById(R.id.increaseSum);
        decreaseSumView = (TextView) view.findViewById(R.id.decreaseSum);
        recyclerView = (RecyclerView) view.findViewById(R.id.curr_detail_rcy);

        // The current filter goes to DateActivity so it can start from it; request code 4 is
        // matched in onActivityResult.
        dateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, DateActivity.class);
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                intent.putExtra("month", yearMonth);
                startActivityForResult(intent, 4);
                ((Activity) mContext).overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
            }
        });
        return view;
    }

    @Override
    protected void initView() {
        // The adapter is created before refreshData, so the first response has somewhere to put
        // its list.
        adapter = new IntCurrDetailAdapter(mContext);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        refreshData();
    }

    private void refreshData() {
        if (dateText != null) {
            // An empty yearMonth means a day range is active, so the label reads "start 至 end",
            // for example "2-01 至 2-15", and otherwise it shows the month.
            dateText.setText(yearMonth.isEmpty() ? startTime + " 至 " + endTime : yearMonth);
        }
        ArrayList<EcoPointBean.DataBean> dataBeen = (ArrayList<EcoPointBean.DataBean>) getArguments().getSerializable("listData");
        // With a null or empty list no request is made and the earlier citizenId and data stay on
        // screen.
        if (dataBeen != null && dataBeen.size() > 0) {
            citizenId = dataBeen.get(selectedIndex).getCitizenId();
            requestScoreChanges();
        }
    }

    /**
     * Switches to the citizen at index in listData and reloads with the current date filter.
     */
    public void selectIndex(int index) {
        selectedIndex = index;
        refreshData();
    }

    private void requestScoreChanges() {
        // The month and both range ends are always sent; the inactive filter goes as empty
        // strings, and the request is sent with getOkhttp.
        IntegralAetailJson intCurrdetail = new IntegralAetailJson();
        intCurrdetail.setSystemType("getScoreChangeList");
        intCurrdetail.setCitizenId(citizenId);
        intCurrdetail.setYearMonth(yearMonth);
        intCurrdetail.setDayBegin(startTime);
        intCurrdetail.setDayEnd(endTime);
        Gson gson = new Gson();
        String json = gson.toJson(intCurrdetail);
        OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
        okhttpUtilis.getOkhttp(ApiUrls.garGroupGetUrl, mContext, json);
        okhttpUtilis.setResponse(new OkhttpUtilis.ResponseListner() {
            @Override
            public void onOkhttpResponse(String response, int id) {
                Log.e("df", "onOkhttpResponse: " + response);
                try {
                    // Parse failures, including a null parsed body, land in the catch and show a
                    // generic data-error toast; a code other than 1 shows the server's message.
                    IntegralAetailBean intCurData = gson.fromJson(response, IntegralAetailBean.class);
                    if (intCurData.getCode() == 1) {
                        IntegralAetailBean.DataBean data = intCurData.getData();
                        if (data != null && !data.equals("")) {
                            showDetail(data);
                        }
                    } else {
                        Toast.makeText(mContext, intCurData.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    ToastUtil.showShort("服务器数据异常");
                    e.printStackTrace();
                }
            }
        });
    }

    private void showDetail(IntegralAetailBean.DataBean detailData) {
        // The sums are shown exactly as the server sends them, as strings.
        String increaseSum = detailData.getIncreaseSum();
        String decreaseSum = detailData.getDecreaseSum();
        if (increaseSumView != null && decreaseSumView != null) {
            increaseSumView.setText(increaseSum);
            decreaseSumView.setText(decreaseSum);
        }
        List<IntegralAetailBean.DataBean.ListBean> list = detailData.getList();
        // A null or empty list clears the earlier items.
        if (list != null && list.size() > 0) {
            if (adapter != null) {
                adapter.setItems(list);
            }
        } else if (adapter != null) {
            adapter.clearItems();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the date picker (request 4 with DateActivity.RESULT_CODE) are handled.
        // "month" clears the range and "day" clears the month. Any other flag leaves the filter
        // and label unchanged but still sends a new request.
        if (requestCode == 4 && resultCode == DateActivity.RESULT_CODE) {
            String flag = data.getStringExtra("flag");
            if (flag.equals("month")) {
                startTime = "";
                endTime = "";
                yearMonth = data.getStringExtra("month");
                Log.e("df", "month: " + yearMonth);
                dateText.setText(yearMonth);
            } else if (flag.equals("day")) {
                yearMonth = "";
                startTime = data.getStringExtra("startTime");
                endTime = data.getStringExtra("endTime");
                Log.e("df", "startTime: " + startTime + ";endTime" + endTime);
                dateText.setText(startTime + " 至 " + endTime);
            }
            requestScoreChanges();
        }
    }
}
