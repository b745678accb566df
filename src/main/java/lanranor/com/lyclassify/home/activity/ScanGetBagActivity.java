/*
 * Runs the bag-drop screen: it asks a device for a bag once, then checks the drop status every
 * second until the server reports success or failure or 60 checks have gone out. onResume sends
 * the drop request, and a reply with code 1 posts MSG_POLL to the main-thread handler. Each tick
 * queues the next tick and then calls checkDropBagStatus. Status replies post MSG_SUCCESS or
 * MSG_FAILED, which set bagDropped or dropFailed. onPause drops queued ticks and onResume restarts
 * them, while equipNo from initData and ownerId from requestDropBag go into every request.
 */
package lanranor.com.lyclassify.home.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.BaseAppActivity;
import lanranor.com.lyclassify.home.bean.DropBagResult;
import lanranor.com.lyclassify.home.bean.QueryBagResult;
import lanranor.com.lyclassify.home.bean.YiquBagDropGetRequest;
import lanranor.com.lyclassify.home.dialog.NotitleDialog;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.OkhttpUtilis;
import lanranor.com.lyclassify.utlis.ToastUtil;

import okhttp3.Call;

public class ScanGetBagActivity extends BaseAppActivity {

    /**
     * Handler message codes: MSG_POLL is one status tick, and the other two end polling and show
     * the result.
     */
    private static final int MSG_POLL = 0x110;
    private static final int MSG_SUCCESS = 0x111;
    private static final int MSG_FAILED = 0x11110;
    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_rubbish_bag_state)
    ImageView mIvRubbishBagState;
    @Bind(R.id.rl_show_bag)
    RelativeLayout mRlShowBag;
    @Bind(R.id.tv_rubbish_bag_state)
    TextView mTvRubbishBagState;
    @Bind(R.id.ll_preparing)
    LinearLayout mLlPreparing;
    @Bind(R.id.btn_back)
    Button mBtnBack;
    @Bind(R.id.rl_timeout)
    RelativeLayout mRlTimeout;
    @Bind(R.id.rl_failed)
    RelativeLayout mRlFailed;
    @Bind(R.id.tv_device)
    TextView mTvDevice;
    @Bind(R.id.tv_rubbish_bag_num)
    TextView mTvRubbishBagNum;
    @Bind(R.id.iv_service_phone)
    ImageView mIvServicePhone;
    /**
     * bagDropped and dropFailed are end states; once either is true, onResume no longer restarts
     * polling.
     */
    private boolean bagDropped;
    private boolean dropFailed;
    /**
     * Set before the drop request goes out and cleared only in its onError, so only a network
     * error lets a later onResume send the request again.
     */
    private boolean dropRequested;
    private String equipNo;
    private String ownerId;
    /**
     * Counts status checks sent; it is never reset, so the 60-check limit spans pauses and
     * resumes.
     */
    private int pollCount;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_POLL:
                    // Each tick reloads and restarts the rotation animation on the bag icon.
                    mLlPreparing.setVisibility(View.VISIBLE);
                    //开启动画
                    Animation animation = AnimationUtils.loadAnimation(ScanGetBagActivity.this, R.anim.rotate_anim);
                    mIvRubbishBagState.startAnimation(animation);
                    // Worked example: the first tick runs at once with pollCount 0 and each later
                    // one a second after the previous, so checks go out at counts 0 through 59.
                    // The tick that finds 60 shows the timeout panel instead, about a minute after
                    // polling began.
                    if (pollCount >= 60) {
                        mRlShowBag.setVisibility(View.GONE);
                        mRlTimeout.setVisibility(View.VISIBLE);
                        if (handler.hasMessages(MSG_POLL)) {
                            handler.removeMessages(MSG_POLL);
                        }
                    } else {
                        if (bagDropped || dropFailed) {
                            return;
                        }
                        // The next tick is queued before the check is sent, so polling goes on
                        // whether or not that check answers. Only MSG_SUCCESS, onPause or the
                        // 60-poll limit removes it; onError queues it again.
                        handler.sendEmptyMessageDelayed(MSG_POLL, 1000);
                        //查询掉袋状态
                        checkDropBagStatus();
                        pollCount++;
                    }

                    break;
                case MSG_SUCCESS:
                    mLlPreparing.setVisibility(View.VISIBLE);
                    // Stops the spinner and shows the success icon and text in the same panel the
                    // poll ticks revealed.
                    mIvRubbishBagState.clearAnimation();
                    mTvRubbishBagState.setText("已掉袋，请及时领取！");
                    mIvRubbishBagState.setImageResource(R.drawable.rubbish_successed);
                    if (handler.hasMessages(MSG_POLL)) {
                        handler.removeMessages(MSG_POLL);
                    }
                    // bagDropped keeps onResume from restarting polling after a success.
                    bagDropped = true;
                    pollCount = 100;
                    break;

                case MSG_FAILED:
                    // Replaces the bag panel with the failure panel; dropFailed keeps onResume
                    // from restarting polling.
                    mRlFailed.setVisibility(View.VISIBLE);
                    mRlShowBag.setVisibility(View.GONE);
                    dropFailed = true;
                    pollCount = 100;
                    break;

            }
        }
    };

    @Override
    protected void initTitle() {
        mTvTitle.setText("扫码领袋");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing queued ticks stops polling while the screen is hidden, and pollCount keeps its
        // value for the next resume.
        if (handler.hasMessages(MSG_POLL)) {
            handler.removeMessages(MSG_POLL);
        }
    }

    @Override
    protected void initData() {
        // equipNo is read once from the cache here and reused by both requests and by the device
        // label.
        equipNo = CacheUtils.getString(this, "key_yiqu_equip_no");
        mTvDevice.setText("设备号：" + equipNo);
    }

    /**
     * The drop request is sent once; later resumes only restart polling that the accepted drop
     * began, and pollCount carries over between resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!dropRequested) {
            dropRequested = true;
            requestDropBag();
        } else if (pollCount > 0 && !bagDropped && !dropFailed) {
            handler.sendEmptyMessage(MSG_POLL);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_get_bag;
    }

    /**
     * 请求掉袋
     */
    private void requestDropBag() {
        // ownerId is stored in a field here and checkDropBagStatus reuses it, so status checks
        // depend on this request having run first.
        ownerId = CacheUtils.getString(this, "key_yiqu_owner_id");
        YiquBagDropGetRequest dropRequest = new YiquBagDropGetRequest();
        // Both requests go to the same URL; systemType chooses between the drop action and the
        // status query.
        dropRequest.setSystemType("dropBag");
        dropRequest.setEquipNo(equipNo);
        dropRequest.setOwnerId(ownerId);
        Gson gson = new Gson();
        final String jsonStr = gson.toJson(dropRequest);
        OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
        okhttpUtilis.getOkhttpCall(ApiUrls.yiquBagDropUrl, ScanGetBagActivity.this, jsonStr).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showLong("服务器错误");
                // Clearing dropRequested lets the next onResume send the drop request again.
                dropRequested = false;
                if (handler.hasMessages(MSG_POLL)) {
                    handler.removeMessages(MSG_POLL);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    DropBagResult bagResult = gson.fromJson(response, DropBagResult.class);
                    // Code 1 means the device accepted the drop, so polling starts with an
                    // immediate tick and the remaining bag count is shown.
                    if (bagResult.getCode() == 1) {
                        handler.sendEmptyMessage(MSG_POLL);
                        mTvRubbishBagNum.setText("袋子余量：" + bagResult.getData().getBagsCnt() + "个");
                    } else {
                        // Any other code shows the server's message, and confirming it closes the
                        // screen with a slide transition; no polling starts.
                        NotitleDialog notitleDialog = new NotitleDialog(bagResult.getMsg());
                        notitleDialog.showDialog(getSupportFragmentManager()).setOnConfirmListener(new NotitleDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                finish();
                                overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                            }
                        });
                    }
                } catch (Exception e) {
                    // A reply that fails to parse leaves dropRequested true and pollCount at 0, so
                    // later resumes neither resend the request nor poll.
                    e.printStackTrace();
                    ToastUtil.showShort("服务器数据异常");
                }
            }
        });

    }

    /**
     * 检查掉袋状态
     */
    private void checkDropBagStatus() {
        YiquBagDropGetRequest dropRequest = new YiquBagDropGetRequest();
        dropRequest.setSystemType("checkDropBagStatus");
        dropRequest.setEquipNo(equipNo);
        dropRequest.setOwnerId(ownerId);
        Gson gson = new Gson();
        final String jsonStr = gson.toJson(dropRequest);
        OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
        okhttpUtilis.getOkhttpCall(ApiUrls.yiquBagDropUrl, ScanGetBagActivity.this, jsonStr).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showLong("服务器错误");
                // The tick queued before this check is replaced by a new one a second from now, so
                // only that one tick stays pending, and none is queued once a result has arrived.
                if (handler.hasMessages(MSG_POLL)) {
                    handler.removeMessages(MSG_POLL);
                }
                if (!bagDropped && !dropFailed) {
                    handler.sendEmptyMessageDelayed(MSG_POLL, 1000);
                }

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    QueryBagResult queryBagResult = gson.fromJson(response, QueryBagResult.class);
                    if (queryBagResult.getCode() == 1) {
                        // Statuses other than 0 and 1 post nothing, and the tick already queued
                        // sends the next check.
                        switch (queryBagResult.getData().getStatus()) {
                            case 0://掉袋失败
                                handler.sendEmptyMessage(MSG_FAILED);
                                break;

                            case 1://掉袋成功
                                handler.sendEmptyMessage(MSG_SUCCESS);
                                break;
                        }

                    } else {
                        // A code other than 1 on the status query counts as a failed drop, and the
                        // server's message is also shown.
                        handler.sendEmptyMessage(MSG_FAILED);
                        ToastUtil.showLong(queryBagResult.getMsg());
                    }
                } catch (Exception e) {
                    // A reply that fails to parse only shows a toast, and the tick already queued
                    // keeps polling.
                    e.printStackTrace();
                    ToastUtil.showShort("服务器数据异常");
                }

            }
        });
    }

    @OnClick({R.id.back, R.id.btn_back})
    public void onViewClicked(View view) {
        // The title-bar icon and the button both just close the screen.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
