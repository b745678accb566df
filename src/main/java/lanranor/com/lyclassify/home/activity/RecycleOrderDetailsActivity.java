/*
 * Shows one recycle order: number, status, visit time, contact, remarks, the list of chosen goods
 * and, once finished, the recycled items. initContent gets the order either as a serialized
 * "details" extra (flag 2, the default) or by posting a getOrder request with "orderNo". It then
 * splits the order's extension entries by extType into goodsExts and recycleExts and calls
 * initViews, which fills the title bar, the status-dependent sections and the goods list. Clicks
 * arrive through onViewClicked: back, expand/collapse, dialing the service worker, and
 * cancellation, which runs checkCancel, then showCancelPopup, then cancelOrder. Every handler
 * reads order, so it must be set before the views react to input.
 */
package lanranor.com.lyclassify.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.SimpleBaseActivity;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.bean.ApiResponse2;
import lanranor.com.lyclassify.net.bean.BaseResponse;
import lanranor.com.lyclassify.net.callback.ResponseCallback;
import lanranor.com.lyclassify.home.adapter.GoodsDetailsAdapter;
import lanranor.com.lyclassify.home.adapter.RecycleDetailsAdapter;
import lanranor.com.lyclassify.home.bean.OrderDetailsBean;
import lanranor.com.lyclassify.utlis.OkhttpUtilis;
import lanranor.com.lyclassify.utlis.StringUtils;
import lanranor.com.lyclassify.view.CancelChoicePopup;
import lanranor.com.lyclassify.view.MaxHeightView;

import org.json.JSONException;
import org.json.JSONObject;

//回收订单详情
public class RecycleOrderDetailsActivity extends SimpleBaseActivity {
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.tv_order_no)
    TextView mTvOrderNo;
    @Bind(R.id.tv_status)
    TextView mTvStatus;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_location)
    TextView mTvLocation;
    @Bind(R.id.tv_num_desc)
    TextView mTvNumDesc;
    @Bind(R.id.tv_spread)
    TextView mTvSpread;
    @Bind(R.id.tv_mark)
    TextView mTvMark;
    @Bind(R.id.tv_service_desc)
    TextView mTvServiceDesc;
    @Bind(R.id.iv_key)
    ImageView mIvKey;
    @Bind(R.id.tv_service_name)
    TextView mTvServiceName;
    @Bind(R.id.tv_service_time)
    TextView mTvServiceTime;
    @Bind(R.id.rl_service_info)
    RelativeLayout mRlServiceInfo;
    @Bind(R.id.rv_goods)
    RecyclerView mRvGoods;
    @Bind(R.id.ll_root)
    LinearLayout mLlRoot;
    @Bind(R.id.rv_list)
    RecyclerView mRvList;
    @Bind(R.id.mhv_view)
    MaxHeightView mMhv;
    @Bind(R.id.cv_goods_info)
    CardView mCvGoodsInfo;

    /**
     * Starts collapsed; toggleSpread flips it once per tap and derives icon, label and visibility
     * from it.
     */
    boolean spreadExpanded = false;//是否展开了

    /**
     * Formats the epoch-millisecond day fields of the order as year-month-day; the morning or
     * afternoon suffix is appended separately.
     */
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * goodsAdapter is created by showGoodsList and recycleAdapter by showRecycleGoods; both keep
     * the lists this activity owns.
     */
    GoodsDetailsAdapter goodsAdapter;
    RecycleDetailsAdapter recycleAdapter;

    // 2：订单从 Intent 传入；其他值：按订单号从服务器获取
    int intentFlag;

    /**
     * Stays null until initContent fills it; on the network path that happens only when the
     * response arrives with at least one order.
     */
    OrderDetailsBean.OrderBean order;

    /**
     * Both lists are only appended to and never cleared. Both paths split by extType (0 goods,
     * 1 recycle, other values dropped).
     */
    List<OrderDetailsBean.OrderBean.OrderExt> goodsExts = new ArrayList<>();
    List<OrderDetailsBean.OrderBean.OrderExt> recycleExts = new ArrayList<>();

    /**
     * Holds the integer "data" field of the checkCancle reply; optInt gives 0 when it is absent or
     * not a number. showCancelPopup only checks whether it is at least 2.
     */
    int cancelCheckResult;
    /**
     * Set by the popup choice (option 0 gives 1, option 1 gives 0) and sent as a string in the
     * cancel request.
     */
    int freeFlag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycle_order_details;
    }

    @Override
    protected void initData() {

    }

    /**
     * Must run only after order is set and the two ext lists are filled, because all three steps
     * read them.
     */
    private void initViews() {
        initTitleBar();

        showOrderInfo();

        showGoodsList();
    }


    /**
     * Sets the visibility of the cancel button, goods card, service block and status text from
     * orderstatus. Other fields are filled whatever the status. A status outside 0 to 4 matches no
     * case and leaves those views as the layout defines them.
     */
    private void showOrderInfo() {
        if (order != null) {
            //订单编号
            String orderNo = "订单号:" + order.ordersn;
            mTvOrderNo.setText(orderNo);
            // Only statuses 0 and 1 show the cancel button, so cancellation can only be started on
            // orders that are placed or in progress.
            switch (order.orderstatus) {
                case 0:
                    mTvStatus.setText("已下单");
                    mTvRight.setVisibility(View.VISIBLE);
                    mTvStatus.setTextColor(Color.parseColor("#F5A623"));
                    mCvGoodsInfo.setVisibility(View.GONE);
                    mRlServiceInfo.setVisibility(View.GONE);
                    mTvServiceDesc.setVisibility(View.VISIBLE);
                    mTvServiceDesc.setText("已下单，正在自动分配回收人员…");
                    mTvServiceDesc.setTextColor(Color.parseColor("#4A4A4A"));
                    break;
                case 1: //进行中
                    mTvStatus.setText("进行中");
                    mTvRight.setVisibility(View.VISIBLE);
                    mTvStatus.setTextColor(Color.parseColor("#F5A623"));
                    mCvGoodsInfo.setVisibility(View.GONE);
                    mRlServiceInfo.setVisibility(View.VISIBLE);
                    mTvServiceDesc.setVisibility(View.GONE);
                    showServiceInfo();
                    break;
                // Only a finished order shows the recycled-items card, so recycleExts is turned
                // into a list only here.
                case 2: //已完成
                    mTvStatus.setText("已完成");
                    mTvRight.setVisibility(View.GONE);
                    mTvStatus.setTextColor(Color.parseColor("#4A4A4A"));
                    mCvGoodsInfo.setVisibility(View.VISIBLE);
                    mRlServiceInfo.setVisibility(View.VISIBLE);
                    mTvServiceDesc.setVisibility(View.GONE);
                    showServiceInfo();
                    showRecycleGoods();
                    break;
                // Statuses 3 and 4 fall through to the same cancelled display.
                case 3: //已取消
                case 4:
                    mTvStatus.setText("已取消");
                    mTvRight.setVisibility(View.GONE);
                    mTvStatus.setTextColor(Color.parseColor("#999999"));
                    mCvGoodsInfo.setVisibility(View.GONE);
                    mRlServiceInfo.setVisibility(View.GONE);
                    mTvServiceDesc.setVisibility(View.VISIBLE);
                    mTvServiceDesc.setText("订单已取消（用户取消）");
                    mTvServiceDesc.setTextColor(Color.parseColor("#9B9B9B"));
                    break;
            }


            // A confirmed day takes precedence: if confirmDay is nonzero it and confirmTimeZone
            // are used, otherwise expectedDay and expectedTimeZone. Zone 0 adds morning and any
            // other value adds afternoon; for example confirmDay 0 with expectedTimeZone 1 shows
            // the expected date plus afternoon.
            try {
                String showDay;
                if (order.confirmDay == 0) {
                    showDay = dateFormat.format(new Date(order.expectedDay));
                    if (order.expectedTimeZone == 0) {
                        showDay += " 上午";
                    } else {
                        showDay += " 下午";
                    }
                } else {
                    showDay = dateFormat.format(new Date(order.confirmDay));
                    if (order.confirmTimeZone == 0) {
                        showDay += " 上午";
                    } else {
                        showDay += " 下午";
                    }
                }

                mTvTime.setText(showDay);
            } catch (Exception e) {
                e.printStackTrace();
            }

            mTvName.setText(order.contactPerson);
            mTvPhone.setText(order.contactPhone);
            mTvLocation.setText(order.contactAddress);

            // Counts goodsExts only; an order with 3 goods entries and 2 recycle entries shows 3.
            String numStr = "已选择" + goodsExts.size() + "项回收物品";
            mTvNumDesc.setText(numStr);
            mTvMark.setText(order.remark);
        }
    }

    /**
     * Creates a new adapter over recycleExts on each call; it is called only for status 2.
     */
    private void showRecycleGoods() {
        recycleAdapter = new RecycleDetailsAdapter();
        recycleAdapter.setOrderExts(recycleExts);
        mRvGoods.setLayoutManager(new LinearLayoutManager(mContext));
        mRvGoods.setAdapter(recycleAdapter);
    }

    /**
     * Uses the same date and zone selection as showOrderInfo. It is called only from inside that
     * method's non-null branch, so order is present.
     */
    private void showServiceInfo() {
        mTvServiceName.setText(order.waiterName);
        try {
            String showDay;
            if (order.confirmDay == 0) {
                showDay = dateFormat.format(new Date(order.expectedDay));
                if (order.expectedTimeZone == 0) {
                    showDay += " 上午";
                } else {
                    showDay += " 下午";
                }
            } else {
                showDay = dateFormat.format(new Date(order.confirmDay));
                if (order.confirmTimeZone == 0) {
                    showDay += " 上午";
                } else {
                    showDay += " 下午";
                }
            }

            mTvServiceTime.setText(showDay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always shows goodsExts in mRvList whatever the status; whether it is visible depends on the
     * expand state set by toggleSpread.
     */
    private void showGoodsList() {
        goodsAdapter = new GoodsDetailsAdapter();
        goodsAdapter.setGoodsList(goodsExts);
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvList.setAdapter(goodsAdapter);
    }

    /**
     * Only sets the label of the cancel button; whether it is visible is decided by status in
     * showOrderInfo.
     */
    private void initTitleBar() {
        mTvTitle.setText("订单详情");

        mTvRight.setText("取消订单");
    }


    @Override
    protected void initContent() {
        super.initContent();

        // A missing flag counts as 2, so without a flag the order must arrive in the "details"
        // extra.
        intentFlag = getIntent().getIntExtra("flag", 2);
        if (2 == intentFlag) {
            // The extra must be present and carry orderExtList, since both are used right away in
            // the loop.
            order = (OrderDetailsBean.OrderBean) getIntent().getSerializableExtra("details");
            for (OrderDetailsBean.OrderBean.OrderExt ext : order.orderExtList) {
                if (ext.extType == 0) { //商品
                    goodsExts.add(ext);
                } else if (1 == ext.extType) {
                    recycleExts.add(ext);
                }
            }
            initViews();
        } else {
            String orderNo = getIntent().getStringExtra("orderNo");
            Map<String, String> map = new HashMap<>();
            map.put("SystemType", "getOrder");
            map.put("ordersn", orderNo);
            // The order number goes out as "ordersn" together with SystemType getOrder, in the
            // parameter format that StringUtils.formatMap produces for appReserveUrl.
            HttpRequests.postWithParams(this, ApiUrls.appReserveUrl, StringUtils.formatMap(map), new ResponseCallback<ApiResponse2<OrderDetailsBean>>() {
                @Override
                public void onResponse(ApiResponse2<OrderDetailsBean> response, int id) {
                    handleResponse(response, id);
                }

                // Code 1 with a non-empty list fills the screen from the first order only; code 1
                // with an empty list leaves the screen unfilled with no message; any other code
                // shows a toast and leaves the screen.
                public void handleResponse(ApiResponse2<OrderDetailsBean> response, int id) {
                    if (response.code == 1) {
                        List<OrderDetailsBean.OrderBean> mOrderBeanList = response.data.orderList;
                        if (mOrderBeanList.size() > 0) {
                            order = mOrderBeanList.get(0);

                            for (OrderDetailsBean.OrderBean.OrderExt ext : order.orderExtList) {
                                if (ext.extType == 0) { //商品
                                    goodsExts.add(ext);
                                } else if (1 == ext.extType) {
                                    recycleExts.add(ext);
                                }
                            }
                            initViews();
                        }
                    } else {
                        ToastUtils.showShort("数据异常");
                        goBack();
                    }
                }
            });
        }
    }

    /**
     * The ids here are the five the binder routes to this method, and the switch dispatches on
     * them.
     */
    @OnClick({R.id.back_tv, R.id.iv_back, R.id.tv_right, R.id.tv_spread, R.id.iv_service_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
            case R.id.iv_back:
                goBack();
                break;
            case R.id.tv_right: //取消订单
                //弹框确认是否取消
                checkCancel();
                break;
            case R.id.tv_spread: //展开与收起
                toggleSpread();
                break;
            case R.id.iv_service_phone: //拨打回收服务人员电话
                showPhoneDialog();
                break;
        }
    }

    /**
     * The button texts and the listener array are matched by index: the first button only closes
     * the dialog, the second closes it and opens the dialer.
     */
    private void showPhoneDialog() {
        final MaterialDialog dialog = new MaterialDialog(mContext);
        dialog
                .content(order.waiterPhone)
                .isTitleShow(false)
                .btnText(new String[]{"取消", "呼叫"})
                .show();

        dialog.setOnBtnClickL(new OnBtnClickL[]{new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                // ACTION_DIAL opens the phone app with the number filled in and leaves the call to
                // the user, instead of calling directly.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + order.waiterPhone);
                intent.setData(data);
                startActivity(intent);
            }
        }});
    }

    /**
     * The icon is chosen from the state before the flip. Collapsed (false) takes the shrink icon,
     * then becomes expanded with the label 收起 and mMhv visible; the next tap reverses all three.
     */
    private void toggleSpread() {
        Drawable drawable = getResources().getDrawable(spreadExpanded
                ? R.drawable.pic_recycle_spread : R.drawable.pic_recycle_shrink);

        // setCompoundDrawables draws a drawable at the bounds it already has, so without setting
        // them here the icon would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        mTvSpread.setCompoundDrawables(null, null, drawable, null);
        spreadExpanded = !spreadExpanded;

        mTvSpread.setText(spreadExpanded ? "收起" : "展开");

        mMhv.setVisibility(spreadExpanded ? View.VISIBLE : View.GONE);
    }

    /**
     * Asks the server about cancellation for this order's citizenId and opens the popup with the
     * reply. If the reply is not valid JSON, only the stack trace is printed and no popup appears.
     */
    private void checkCancel() {
        Map<String, String> map = new HashMap<>();
        map.put("SystemType", "checkCancle");
        map.put("citizenId", order.citizenId);
        OkhttpUtilis mOkhttpUtilis = new OkhttpUtilis();

        mOkhttpUtilis.postOkhttp(ApiUrls.appReserveUrl, this, StringUtils.formatMap(map));
        mOkhttpUtilis.setResponse(new OkhttpUtilis.ResponseListner() {
            @Override
            public void onOkhttpResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    cancelCheckResult = jsonObject.optInt("data");
                    showCancelPopup();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * The popup's second argument is 1 when cancelCheckResult is at least 2, otherwise 0; a reply
     * of 3 gives 1 and a reply of 1 gives 0.
     */
    private void showCancelPopup() {
        CancelChoicePopup mWindow = new CancelChoicePopup(mContext, cancelCheckResult >= 2 ? 1 : 0, 50);
        mWindow.showAtLocation(mLlRoot, Gravity.CENTER, 0, 0);

        // A one-element array lets the dismiss listener replace the params reference; it rereads
        // the window attributes before setting alpha back to full, undoing the 0.6 dimming applied
        // here.
        final WindowManager.LayoutParams[] params = {getWindow().getAttributes()};
        params[0].alpha = 0.6f;
        getWindow().setAttributes(params[0]);

        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params[0] = getWindow().getAttributes();
                params[0].alpha = 1.0f;
                getWindow().setAttributes(params[0]);
            }
        });

        mWindow.setOnClickListener(new CancelChoicePopup.OnChoiceSelectListener() {
            @Override
            public void onChoiceSelected(int position) {
                // Positions other than 0 and 1 do nothing, so no cancel request is sent for them.
                switch (position) {
                    case 0: //免费
                        freeFlag = 1;
                        cancelOrder();
                        break;
                    case 1: //不免费
                        freeFlag = 0;
                        cancelOrder();
                        break;
                }
            }
        });

    }

    /**
     * Sends the order's identity and contact fields with freeFlag; operator is filled with the
     * same citizenId as the owner.
     */
    private void cancelOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("SystemType", "orderCancle");
        map.put("citizenId", order.citizenId);
        map.put("ordersn", order.ordersn);
        map.put("remark", order.remark);
        map.put("waiter", order.waiter);
        map.put("contactPerson", order.contactPerson);
        map.put("operator", order.citizenId);
        map.put("freeFlag", "" + freeFlag);
        map.put("accountType", order.accountType);
        HttpRequests.postWithParams(this, ApiUrls.appReserveUrl, StringUtils.formatMap(map), new ResponseCallback<ApiResponse2<OrderDetailsBean>>() {
            @Override
            public void onResponse(ApiResponse2<OrderDetailsBean> response, int id) {
                // Only code and msg are read, so the response is handled through its BaseResponse
                // view.
                handleResponse((BaseResponse) response, id);
            }

            public void handleResponse(BaseResponse response, int id) {
                // On success the screen closes; on failure it stays open and shows the server's
                // own message.
                if (response.code == 1) {
                    ToastUtils.showShort("取消成功");
                    finish();
                } else {
                    ToastUtils.showShort(response.msg);
                }
            }
        });

    }
}
