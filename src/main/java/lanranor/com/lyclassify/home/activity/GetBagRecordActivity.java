/*
 * Shows either bag pull records or put records for one group and one month, and lets the user
 * switch lists, change group or month, and search again. initView sets up both lists, writes the
 * current month into tvDate and calls loadGroupList, whose success takes the first group's
 * citizenId and loads bag records. The loaders read the shared citizenId and tvDate's text, and
 * which list is visible decides what searchData reloads. All requests share one progress dialog,
 * while the group window and date picker only change citizenId or tvDate.
 */
package lanranor.com.lyclassify.home.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.constant.CacheKeys;
import lanranor.com.lyclassify.base.BaseAppActivity;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.bean.ApiResponse2;
import lanranor.com.lyclassify.net.callback.ResponseCallback;
import lanranor.com.lyclassify.home.adapter.GetBagRecordAdapter;
import lanranor.com.lyclassify.home.adapter.GetPutRecordAdapter;
import lanranor.com.lyclassify.home.adapter.SelectableGroupAdapter;
import lanranor.com.lyclassify.home.bean.GetBagRecordRequest;
import lanranor.com.lyclassify.home.bean.GetBagRecordResult;
import lanranor.com.lyclassify.home.bean.GroupInfoListBean;
import lanranor.com.lyclassify.home.bean.PutRecordResult;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.CustomPopWindow;
import lanranor.com.lyclassify.utlis.OkhttpUtilis;
import lanranor.com.lyclassify.utlis.SimpleDataUtlis;
import lanranor.com.lyclassify.utlis.StringUtils;
import lanranor.com.lyclassify.utlis.ToastUtil;

import okhttp3.Call;
import okhttp3.Request;

public class GetBagRecordActivity extends BaseAppActivity
{
    @Bind(R.id.tv_group)
    TextView					tvGroup;
    @Bind(R.id.tv_date)
    TextView					tvDate;
    @Bind(R.id.tv_search)
    TextView					tvSearch;
    @Bind(R.id.tv_bag)
    TextView					tvBag;
    @Bind(R.id.tv_put)
    TextView					tvPut;
    @Bind(R.id.rv_bag_record)
    RecyclerView				mRvBagRecord;
    @Bind(R.id.rv_put_record)
    RecyclerView				mRvPutRecord;

    private RecyclerView.Adapter		recyclerAdapter;
    /**
     * Built on the first group click and reused afterwards; the close button inside it dismisses
     * through this field.
     */
    private CustomPopWindow		popWindow;
    private SelectableGroupAdapter	groupAdapter;
    private GetBagRecordAdapter	bagAdapter;
    private GetPutRecordAdapter	putAdapter;
    /**
     * Null until loadGroupList succeeds; showSelectGroup does nothing while it is null, and the
     * group window maps list positions back into its group list.
     */
    private GroupInfoListBean		groupInfo;
    /**
     * Created lazily by whichever request starts first, then shown again and dismissed by every
     * later request.
     */
    private ProgressDialog		progressDialog;
    /** The chosen group's citizen id; the cached one until a group is known. */
    private String			citizenId;


    @Override
    @SuppressLint("NewApi")
    protected void initTitle()
    {
        tvTitle.setText("记录查询");
    }

    @Override
    @SuppressLint("NewApi")
    protected void initView()
    {
        bagAdapter = new GetBagRecordAdapter();
        putAdapter = new GetPutRecordAdapter();
        mRvBagRecord.setLayoutManager(new LinearLayoutManager(this));
        mRvBagRecord.setAdapter(bagAdapter);

        mRvPutRecord.setLayoutManager(new LinearLayoutManager(this));
        mRvPutRecord.setAdapter(putAdapter);

        //当前时间
        long time = System.currentTimeMillis();
        // The month shown here uses the pattern the loaders strip back into a year-dash-month
        // value, so tvDate must keep this form.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
        Date date = new Date(time);
        tvDate.setText(format.format(date));
        // Only the group load starts here; the first record list loads from its success callback,
        // once a citizenId may be known.
        loadGroupList();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }


    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_get_bag_record;
    }

    /**
     * Posts a JSON body built from GetBagRecordRequest, with the green user id read from the
     * cache, to the bag pull-record address. Unlike loadBagRecords, it appends results with
     * addData instead of replacing them.
     */
    private void requestBagRecords()
    {
        String mGreenUserID = CacheUtils.getString(this, "key_green_userid");
        final Gson gson = new Gson();
        GetBagRecordRequest request = new GetBagRecordRequest();
        request.setSystemType("getBagPullRecordList");
        request.setGreenUserId(mGreenUserID);

        String content = gson.toJson(request);

        OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
        okhttpUtilis.getOkhttpCall(ApiUrls.bagPullRecordUrl, this, content).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showLong("服务器错误");
            }

            @Override
            public void onResponse(String response, int id) {
                parseResponse(response, id);
            }

            public void parseResponse(String response, int id) {
                try {
                    // A response that is not valid JSON for GetBagRecordResult, or a null bean,
                    // ends up in the catch and shows the data-error toast.
                    GetBagRecordResult bean = gson.fromJson(response, GetBagRecordResult.class);
                    if (bean.getCode() == 1) {
                        bagAdapter.addData(bean.getData());
                    }
                    else {
                        ToastUtil.showLong(bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShort("服务器数据异常");
                }
            }
        });
    }

    @OnClick(R.id.ll_group)
    public void showSelectGroup()
    {
        // The window is built once and reused, so its group entries come from the groupInfo
        // present when it is first opened. Before the groups are in, there is nothing to choose.
        if (groupInfo == null) {
            return;
        }
        if (popWindow == null) {
            popWindow = createGroupPopWindow();
        }
        popWindow.showAtLocation(findViewById(R.id.tv_group), Gravity.BOTTOM, 0, 0);
    }

    @OnClick(R.id.ll_date)
    public void showSelectDate()
    {
        showDatePicker();
    }

    @OnClick(R.id.tv_search)
    public void searchData()
    {
        // A gone put list means the bag list is in view, so search reloads whichever list the user
        // is looking at, using the current group and month.
        if (mRvPutRecord.getVisibility() == View.GONE) {
            loadBagRecords();
        }
        else {
            loadPutRecords();
        }
    }

    private void loadBagRecords()
    {
        // The bag list is shown first so that searchData, which reads this visibility, keeps
        // treating bag records as the current mode.
        mRvPutRecord.setVisibility(View.GONE);
        mRvBagRecord.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("SystemType", "getBagPullRecordList");
        // Falls back to the cached citizen id when no group has supplied one, as happens when the
        // group list came back empty.
        map.put("citizenId", citizenId != null ? citizenId : CacheUtils.getString(this, CacheKeys.citizenIdKey));
        // "yyyy年MM月" -> "yyyy-MM"
        String time = tvDate.getText().toString().replace("年", "-").replace("月", "");
        map.put("pullTime", time);
        HttpRequests.getWithParams(ApiUrls.bagPullRecordUrl, StringUtils.formatMap(map), new
                ResponseCallback<ApiResponse2<List<GetBagRecordResult.DataBean>>>() {
                    @Override
                    public void onResponse(ApiResponse2<List<GetBagRecordResult.DataBean>> response, int id) {
                        handleResponse(response, id);
                    }

                    public void handleResponse(ApiResponse2<List<GetBagRecordResult.DataBean>> response,
                            int id) {
                        // Code 1 with a list replaces the adapter's rows; a null list or any other
                        // code leaves the old rows in place and shows a toast.
                        if (response.code == 1) {
                            List<GetBagRecordResult.DataBean> list = response.getData();
                            if(list!=null)
                            {
                                bagAdapter.setNewData(list);
                            }
                           else {
                                Toast.makeText(GetBagRecordActivity.this, "服务器错误", Toast.LENGTH_SHORT).show();
                            }
                        }
                        else {
                            Toast.makeText(GetBagRecordActivity.this, response.msg,
                                    Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // One dialog is shared by every request on this screen: the first caller
                        // creates it as indeterminate and not cancelable, and later callers reuse
                        // it.
                        if (progressDialog == null) {
                            progressDialog =
                                    ProgressDialog.show(GetBagRecordActivity.this, "", "正在加载...", true,
                                            false);
                        }
                        else {
                            progressDialog.show();
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // Dismissed after the response is handled; onError also dismisses it
                        // before passing the error to the base callback.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        super.onError(call, e, id);
                    }

                });
    }

    private void loadPutRecords()
    {
        mRvPutRecord.setVisibility(View.VISIBLE);
        mRvBagRecord.setVisibility(View.GONE);
        Map<String, String> map = new HashMap<>();
        // Same address as the bag query, but with a different SystemType and with the month sent
        // under throwTime instead of pullTime.
        map.put("SystemType", "garRecyclableList");
        map.put("citizenId", citizenId != null ? citizenId : CacheUtils.getString(this, CacheKeys.citizenIdKey));
        // "yyyy年MM月" -> "yyyy-MM"
        String time = tvDate.getText().toString().replace("年", "-").replace("月", "");
        map.put("throwTime", time);
        HttpRequests.getWithParams(ApiUrls.bagPullRecordUrl, StringUtils.formatMap(map), new
                ResponseCallback<ApiResponse2<List<PutRecordResult.DataBean>>>() {
                    @Override
                    public void onResponse(ApiResponse2<List<PutRecordResult.DataBean>> response, int id) {
                        handleResponse(response, id);
                    }

                    public void handleResponse(ApiResponse2<List<PutRecordResult.DataBean>> response,
                            int id) {
                        if (response.code == 1) {
                            List<PutRecordResult.DataBean> list = response.getData();
                            if(list!=null)
                            {
                                // Replaces only the put rows; the bag list keeps whatever it last
                                // showed.
                                putAdapter.setNewData(list);
                            }
                            else {
                                Toast.makeText(GetBagRecordActivity.this, "服务器错误", Toast.LENGTH_SHORT).show();
                            }
                        }
                        else {
                            Toast.makeText(GetBagRecordActivity.this, response.msg,
                                    Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        if (progressDialog == null) {
                            progressDialog =
                                    ProgressDialog.show(GetBagRecordActivity.this, "", "正在加载...", true,
                                            false);
                        }
                        else {
                            progressDialog.show();
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        super.onError(call, e, id);
                    }
                });
    }

    @OnClick({ R.id.tv_bag, R.id.tv_put })
    public void changeRecord(TextView textView)
    {
        // The clicked tab is highlighted and only the other tab is reset to the normal color, so
        // the two tabs always end up in opposite states after a click.
        textView.setTextColor(getResources().getColor(R.color.textButton));
        // tv_bag selects bag records; any other id, which through the binder can only be tv_put,
        // selects put records.
        if (textView.getId() == R.id.tv_bag) {
            mRvPutRecord.setVisibility(View.GONE);
            mRvBagRecord.setVisibility(View.VISIBLE);
            tvPut.setTextColor(getResources().getColor(R.color.txtColor4A));
            loadBagRecords();
        }
        else {
            mRvPutRecord.setVisibility(View.VISIBLE);
            mRvBagRecord.setVisibility(View.GONE);
            tvBag.setTextColor(getResources().getColor(R.color.txtColor4A));
            loadPutRecords();
        }
    }

    private CustomPopWindow createGroupPopWindow()
    {
        // A fresh content view is inflated on each call, while the adapter and its item listener
        // are created only once.
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_pop_group, null);
        ListView listView = (ListView) contentView.findViewById(R.id.list_group);
        if (groupAdapter == null) {
            groupAdapter = new SelectableGroupAdapter(this, R.layout.view_text_group);
            // Entries are added in group-list order as block name followed by host number, so list
            // position i matches getGroupList().get(i), which the click handler below relies on to
            // find the citizen id.
            for (int i = 0; i < groupInfo.getGroupList().size(); i++) {
                GroupInfoListBean.GroupListBean groupListBean = groupInfo.getGroupList().get(i);
                groupAdapter.add(groupListBean.getBlockName() + groupListBean.getHostNo());
            }
            // Position 0 is preselected to match loadGroupList, which shows the first group and
            // takes its citizen id.
            groupAdapter.setSelectedPosition(0);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    groupAdapter.setSelectedPosition(position);
                    tvGroup.setText((CharSequence) groupAdapter.getItem(position));
                    // Changing group only updates the label and citizenId; records reload on the
                    // next search or tab click.
                    citizenId = groupInfo.getGroupList().get(position).getCitizenId();
                }
            });
        }
        listView.setAdapter(groupAdapter);

        CustomPopWindow customPopWindow = new CustomPopWindow.PopupWindowBuilder(this).setView
                (contentView).enableBackgroundDark(true).setBgDarkAlpha(0.6f).setAnimationStyle(R
                .style.pop_anim).size(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).create();
        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the popWindow field rather than the local window. showSelectGroup assigns
                // the returned window to that field before showing it, so the field is set by the
                // time close can be tapped.
                popWindow.dissmiss();
            }
        });
        return customPopWindow;
    }

    private void showDatePicker()
    {
        // getYM is split on "-" into year and month, which are parsed as integers to preselect the
        // picker; a part that isn't a number makes Integer.valueOf throw.
        String kk= SimpleDataUtlis.getYM();
        String[]date = kk.split("-");

        cn.qqtheme.framework.picker.DatePicker picker = new cn.qqtheme.framework.picker.DatePicker(this, 1);
        picker.setCancelTextSize(18);
        picker.setCancelTextColor(getResources().getColor(R.color.blue_num));
        picker.setTopLineVisible(true);
        picker.setSubmitTextSize(18);
        picker.setSubmitTextColor(getResources().getColor(R.color.blue_num));
        picker.setTopLineColor(getResources().getColor(R.color.blue_num));
        picker.setRangeStart(2016, 10, 14);
        picker.setRangeEnd(2030, 11, 11);
        picker.setSelectedItem(Integer.valueOf(date[0]), Integer.valueOf(date[1]));
        // Only year and month are picked, and the result is written in the same year-month pattern
        // that initView uses, so the loaders can convert it. Picking does not reload records.
        picker.setOnDatePickListener(new cn.qqtheme.framework.picker.DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                tvDate.setText(year + "年" + month + "月");
            }
        });
        picker.setTextSize(18);
        picker.setLabelTextColor(getResources().getColor(R.color.blue_num));
        picker.setTextColor(getResources().getColor(R.color.blue_num));
        picker.setDividerColor(getResources().getColor(R.color.blue_num));
        picker.setContentPadding(20, 0);
        picker.show();
    }

    protected void loadGroupList()
    {
        // The cached phone number is sent as telNo to fetch this user's groups.
        String phone = CacheUtils.getString(this, CacheKeys.phoneKey);
        Map<String, String> map = new HashMap<>();
        map.put("SystemType", "getGroupList");
        map.put("telNo", phone);
        HttpRequests.getWithParams(ApiUrls.garGroupGetUrl, StringUtils.formatMap(map), new
                ResponseCallback<ApiResponse2<GroupInfoListBean>>() {
                    @Override
                    public void onResponse(ApiResponse2<GroupInfoListBean> response, int id) {
                        handleResponse(response, id);
                    }

                    public void handleResponse(ApiResponse2<GroupInfoListBean> response, int id) {
                        if (response.code == 1) {
                            groupInfo = response.getData();
                            if (groupInfo != null) {
                                // With groups, the first one becomes the label and the citizenId.
                                // With none, a fixed label is shown and citizenId stays null, so
                                // the loaders use the cached id.
                                if (groupInfo.getGroupList().size() > 0) {
                                    GroupInfoListBean.GroupListBean groupListBean = groupInfo.getGroupList().get(0);
                                    tvGroup.setText(groupListBean.getBlockName() + groupListBean.getHostNo());
                                    citizenId = groupListBean.getCitizenId();
                                }else {
                                    tvGroup.setText("绿色用户");
                                }
                                // Bag records load only after a successful group response; a
                                // failed one leaves both lists unloaded until the user searches or
                                // switches tabs.
                                loadBagRecords();
                            } else {
                                Toast.makeText(GetBagRecordActivity.this, "服务器错误", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(GetBagRecordActivity.this, response.msg, Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        if (progressDialog == null) {
                            progressDialog =
                                    ProgressDialog.show(GetBagRecordActivity.this, "", "正在加载...", true, false);
                        } else {
                            progressDialog.show();
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        super.onError(call, e, id);
                    }
                });
    }
}
