/*
 * Shows one recycling reservation order and lets the user cancel it. onCreate binds the views,
 * then loadReclaimInfo posts the order number from the launching intent to the reservation
 * endpoint. A successful reply is rendered by bindOrderData, which picks the views to fill from
 * the order status. The cancel button opens a confirmation dialog whose confirm action posts a
 * cancel request and, on success, switches the screen to the cancelled state. orderSn is set on
 * load and reused by the cancel request, and dialog holds the most recently opened dialog.
 */
package lanranor.com.lyclassify.home.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.MainActivity;
import lanranor.com.lyclassify.constant.CacheKeys;
import lanranor.com.lyclassify.base.BaseActivity;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.home.adapter.ReclaimInfoListAdapter;
import lanranor.com.lyclassify.home.bean.ReclaimInfoBean;
import lanranor.com.lyclassify.home.bean.ReclainInfoJson;
import lanranor.com.lyclassify.home.bean.UpdataInfoBean;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.OkhttpUtilis;
import lanranor.com.lyclassify.utlis.StatusBarUtil;
import lanranor.com.lyclassify.utlis.ToastUtil;

/**
 * 回收信息
 */
public class ReclaimInfoActivity extends BaseActivity {
    /**
     * Set in loadReclaimInfo and read again by cancelOrder, so the cancel request targets the
     * order that was loaded.
     */
    private String orderSn;
    @Bind(R.id.cancel_tv)
    TextView cancel;
    @Bind(R.id.dd_tv)
    TextView dd;
    @Bind(R.id.time_tv)
    TextView time;
    @Bind(R.id.ptm_tv)
    TextView ptm;
    @Bind(R.id.person__tv)
    TextView person;
    @Bind(R.id.phone_tv)
    TextView phone;
    @Bind(R.id.adress_tv)
    TextView adress;
    @Bind(R.id.type_tv)
    TextView type;
    @Bind(R.id.ll_statu_one)
    LinearLayout llOne;
    @Bind(R.id.sd_tv)
    TextView sd;
    @Bind(R.id.zs_tv)
    TextView zs;
    @Bind(R.id.ll_statu_tow)
    LinearLayout llTow;
    @Bind(R.id.list_rv)
    RecyclerView list_rv;
    @Bind(R.id.all_tv)
    TextView all;
    /**
     * Replaced each time showCancelDialog runs; cancelOrder's callback closes whichever dialog is
     * stored here.
     */
    private AlertDialog dialog;
    @Bind(R.id.iv_status)
    ImageView mIvStatus;
    @Bind(R.id.tv_status)
    TextView mTvStatus;
    @Bind(R.id.tv_date)
    TextView mTvData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  //透明状态栏
        setContentView(R.layout.activity_reclaim_info);
        // 白底黑字模式
        StatusBarUtil.StatusBarLightMode(this);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout, and must precede loadReclaimInfo, whose reply writes into the bound fields.
        ButterKnife.bind(this);
        loadReclaimInfo();
    }

    private void loadReclaimInfo() {
        // getStringExtra returns null when the extra is missing; Gson then leaves orderSn out of
        // the request JSON.
        orderSn = getIntent().getStringExtra("bean");
        ReclainInfoJson bindJson = new ReclainInfoJson();
        bindJson.setSystemOperationType("getReserveOrderBySn");
        bindJson.setOrderSn(orderSn);
        String path = ApiUrls.appReserveOrderUrl;
        final Gson gson = new Gson();
        String json = gson.toJson(bindJson);
        OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
        okhttpUtilis.postOkhttp(path, ReclaimInfoActivity.this, json);
        okhttpUtilis.setResponse(new OkhttpUtilis.ResponseListner() {
            @Override
            public void onOkhttpResponse(String response, int id) {
                Log.e("df", "onOkhttpResponse: " + response);
                try {
                    // A malformed body throws inside fromJson and lands in the catch below, which
                    // shows a generic server-data toast; a code other than 1 shows the server's
                    // own message instead.
                    ReclaimInfoBean loginBean = gson.fromJson(response, ReclaimInfoBean.class);
                    if (loginBean.getCode() == 1) {//成功
                        bindOrderData(loginBean.getData());
                    } else {
                        Toast.makeText(ReclaimInfoActivity.this, loginBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShort("服务器数据异常");
                }
            }
        });
    }

    @OnClick({R.id.toolbar_back, R.id.cancel_tv, R.id.back_tv})
    public void onViewClicked(View view) {
        // Both back buttons share one path; only cancel_tv opens the dialog.
        switch (view.getId()) {
            case R.id.toolbar_back:
                returnToMain();
                break;
            case R.id.back_tv:
                returnToMain();
                break;
            case R.id.cancel_tv:
                showCancelDialog("确定需要取消订单吗？");
                break;
        }
    }

    private void showCancelDialog(String msg) {
        dialog = new AlertDialog.Builder(ReclaimInfoActivity.this).create();
        // show comes before setting the window content because the AlertDialog installs its
        // default layout when shown, which would otherwise replace the custom one; the transparent
        // background then removes the default frame around it.
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_merchant);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView open = (TextView) dialog.getWindow().findViewById(R.id.dialog_open);
        TextView title = (TextView) dialog.getWindow().findViewById(R.id.dialog_title);
        TextView close = (TextView) dialog.getWindow().findViewById(R.id.dialog_close);
        title.setText(msg);
        open.setText("确定取消");
        close.setText("暂不取消");
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 确定取消，更新订单状态
                cancelOrder();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    /**
     * Sends the stored orderSn plus the cached user id to the same endpoint as the load, under a
     * different operation type.
     */
    private void cancelOrder() {
        ReclainInfoJson bindJson = new ReclainInfoJson();
        bindJson.setSystemOperationType("cancelReserveOrderStatus");
        bindJson.setOrderSn(orderSn);
        bindJson.setUserId(CacheUtils.getString(ReclaimInfoActivity.this, CacheKeys.USER_ID));
        String path = ApiUrls.appReserveOrderUrl;
        final Gson gson = new Gson();
        String json = gson.toJson(bindJson);
        OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
        okhttpUtilis.postOkhttp(path, ReclaimInfoActivity.this, json);
        okhttpUtilis.setResponse(new OkhttpUtilis.ResponseListner() {
            @Override
            public void onOkhttpResponse(String response, int id) {
                Log.e("df", "onOkhttpResponse: " + response);
                try {
                    // Either reply code closes the dialog, but a parse failure only shows a toast
                    // and leaves the dialog open. On success the reply's data string is shown as
                    // the cancel time.
                    UpdataInfoBean loginBean = gson.fromJson(response, UpdataInfoBean.class);
                    if (loginBean.getCode() == 1) {//成功
                        showCancelledState(loginBean.getData());
                        dialog.cancel();
                    } else {
                        Toast.makeText(ReclaimInfoActivity.this, loginBean.getMsg(), Toast.LENGTH_SHORT).show();
                        dialog.cancel();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShort("服务器数据异常");
                }
            }
        });
    }

    /**
     * Contact fields are filled for every status; the status views are set only for 0 or 1
     * (ongoing, cancel button shown), 3 (cancelled) and 2 (completed). Any other status leaves
     * them as the layout defines them.
     */
    private void bindOrderData(ReclaimInfoBean.DataBean bean) {
        dd.setText("订单编号：" + bean.getOrdersn());
        time.setText("下单时间：" + formatDateTime(bean.getCreateTime()));
        ptm.setText("预约时间：" + formatDateWithPeriod(bean.getExpectedDay(), bean.getExpectedTimeZone()));
        person.setText("联系人：" + bean.getContactPerson());
        phone.setText("联系电话：" + bean.getContactPhone());
        adress.setText("地址信息：" + bean.getContactAddress());
        if (bean.getOrderstatus() == 0 || bean.getOrderstatus() == 1) {// 进行中订单
            cancel.setVisibility(View.VISIBLE);
            type.setText("回收商品：" + bean.getRemark());
            sd.setText("订单进行中");
            zs.setText("注：订单完成后我们将在一定时间内上传数据详情");
            mIvStatus.setImageResource(R.drawable.pic_order_doing);
            mTvStatus.setText("订单进行中");
            mTvData.setText("");
        } else if (bean.getOrderstatus() == 3) {// 取消订单
            type.setText("回收商品：" + bean.getRemark());
            sd.setText("订单已取消");
            mIvStatus.setImageResource(R.drawable.pic_order_cancel);
            mTvStatus.setText("订单已取消");
            // The cancel time uses minute precision in the device's default time zone, unlike the
            // seconds shown for the order time.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            mTvData.setText(sdf.format(new Date(bean.getModifyTime())));
        } else if (bean.getOrderstatus() == 2) {// 完成订单
            mIvStatus.setImageResource(R.drawable.pic_order_done);
            mTvStatus.setText("订单已完成");
            mTvData.setText("");
            llTow.setVisibility(View.VISIBLE);
            List<ReclaimInfoBean.DataBean.ListBean> list = bean.getReserveOrderExt();
            // Sums the credits of every listed item; for two items worth 3 and 4 the total text
            // becomes "7分", and an empty list gives "0分".
            int allC = 0;
            for (int i = 0; i < list.size(); i++) {
                allC += list.get(i).getGoodsCredits();
            }
            type.setText("回收商品：" + bean.getRemark());
            all.setText(allC + "分");
            list_rv.setAdapter(new ReclaimInfoListAdapter(ReclaimInfoActivity.this, list));
            // Orientation 1 is LinearLayoutManager.VERTICAL, with no reversed layout.
            list_rv.setLayoutManager(new LinearLayoutManager(ReclaimInfoActivity.this, 1, false));
        }
    }

    /**
     * The server's string is shown as given, with no date formatting. The status icon and status
     * text are switched to the cancelled state as well.
     */
    private void showCancelledState(String time) {
        cancel.setVisibility(View.GONE);
        sd.setText("订单已取消");
        mIvStatus.setImageResource(R.drawable.pic_order_cancel);
        mTvStatus.setText("订单已取消");
        // Unlike the cancelled state loaded from the server, this path also hides the cancel
        // button and writes the time into zs rather than mTvData.
        zs.setText("取消时间：" + time);
        Toast.makeText(ReclaimInfoActivity.this, "订单已取消", Toast.LENGTH_SHORT).show();
    }

    private void returnToMain() {
        Intent intent = new Intent(ReclaimInfoActivity.this, MainActivity.class);
        // Result code 18 goes back to the caller with an intent naming MainActivity;
        // overridePendingTransition follows finish so the slide animation applies to this exit.
        setResult(18, intent);
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_rigth_out);
    }

    /**
     * Formats epoch milliseconds as yyyy-MM-dd HH:mm:ss in the default time zone and locale,
     * making a new formatter on each call.
     */
    public String formatDateTime(long day) {
        Date currentTime = new Date(day);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = formatter.format(currentTime);
        return dateString;
    }

    /**
     * Only zone 0 yields the morning suffix; any other value, negatives included, yields the
     * afternoon one, appended after the yyyy-MM-dd date from formatDate.
     */
    public String formatDateWithPeriod(long day, int zone) {
        String time;
        if (zone == 0) {
            time = formatDate(day) + " 上午";
        } else {
            time = formatDate(day) + " 下午";
        }
        return time;
    }

    /**
     * Same as formatDateTime but cut to the calendar day.
     */
    public String formatDate(long day) {
        Date currentTime = new Date(day);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(currentTime);
        return dateString;
    }
}
