/*
 * Shows a chat about one idle-goods listing: the item's picture, title, description and price
 * above a paged message list, plus a buy button whose text and state follow the deal status from
 * the server. Each network action posts a Gson-serialized bean through
 * HttpRequests.postJsonWithToken and treats code "000000" as success, and most of them then reload
 * page 1. loadChatData is the hub: it fills the header through bindGoodsInfo, records buyerId,
 * chatGroupId and dealStatus, and hands the messages to appendMessages, which advances pageNum.
 * All requests share one progress dialog. The flags reloadRequested and isSwipeRefresh decide
 * whether a load shows that dialog and whether it scrolls back to position 0.
 */
package lanranor.com.lyclassify.home.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.Collection;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.SimpleBaseActivity;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.bean.BaseResponse2;
import lanranor.com.lyclassify.net.callback.ResultCallback2;
import lanranor.com.lyclassify.home.adapter.GoodThingChatAdapter;
import lanranor.com.lyclassify.home.bean.GoodThingBuyBean;
import lanranor.com.lyclassify.home.bean.GoodThingChatBean;
import lanranor.com.lyclassify.home.bean.GoodThingChatInfo;
import lanranor.com.lyclassify.home.bean.GoodThingCompleteBean;
import lanranor.com.lyclassify.home.bean.GoodThingSendMessageBean;
import lanranor.com.lyclassify.home.bean.GoodThingSendPhoneBean;
import lanranor.com.lyclassify.home.dialog.GoodThingBuyDialog;
import lanranor.com.lyclassify.utlis.StatusBarUtil;
import lanranor.com.lyclassify.view.keyboard.helper.KeyboardAdjuster;
import lanranor.com.lyclassify.view.keyboard.view.KeyboardLayout;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 闲置商品聊天界面
 */

public class GoodThingChatActivity extends SimpleBaseActivity {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_refresh)
    ImageView mIvRefresh;
    @Bind(R.id.rl_title_container)
    RelativeLayout mRlTitleContainer;
    @Bind(R.id.keyboard_layout)
    KeyboardLayout mKeyboardLayout;
    @Bind(R.id.iv_good_thing)
    ImageView mIvGoodThing;
    @Bind(R.id.tv_good_thing_title)
    TextView mTvGoodThingTitle;
    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.btn_buy)
    Button mBtnBuy;
    @Bind(R.id.rv_message)
    RecyclerView mRvMessage;
    @Bind(R.id.et_input_message)
    EditText mEtInputMessage;
    @Bind(R.id.ll_input)
    LinearLayout mllInput;
    @Bind(R.id.btn_send)
    Button mBtnSend;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    /**
     * Read from the "sendTenantAccountName" extra and used only as the screen title.
     */
    private String tenantAccountName;

    private String idleGoodsId; //上一个页面传递过来的闲置物品id
    /**
     * Page that the next loadChatData call asks for. Callers that want a fresh list set it back to
     * 1 first, and appendMessages adds one after every successful load.
     */
    private int pageNum=1;
    /**
     * Taken from the first message of the most recent load that returned messages. It stays null
     * until such a load, and it is what completeDeal, applyToBuy and both contact-info requests
     * send.
     */
    private String chatGroupId;
    private GoodThingChatAdapter adapter;




    /**
     * Set after a successful contact-info or purchase request. While it is true, loadChatData does
     * not open the progress dialog before its request.
     */
    private boolean reloadRequested;
    private boolean isSwipeRefresh;//是下拉刷新 还是点击刷新按钮刷新的
    /**
     * Shared by all six requests: the first onBefore that needs it creates it, later ones show it
     * again, and the error and after callbacks dismiss it.
     */
    private ProgressDialog progressDialog;
    /**
     * Last status stored by bindGoodsInfo, 0 before any load; a value of 4 makes the buy button
     * call completeDeal instead of opening the purchase dialog.
     */
    private int dealStatus;

    private LinearLayoutManager layoutManager;

    /**
     * Refreshed on every successful load and sent with each chat message, so it is null until the
     * first load succeeds.
     */
    private String buyerId;   //卖家进来聊天的买家的id
    private String buyerIdFromIntent;//上一个页面传递过来的买家id

    @Override
    protected int getLayoutId() {
        return R.layout.activity_good_thing_chat;
    }
    @Override
    protected void initData() {
        super.initData();
        // A missing buyerId extra becomes an empty string, so the chat-list request always carries
        // a non-null buyer id; the goods id and account name may stay null.
        Intent intent = getIntent();
        idleGoodsId = intent.getStringExtra("idlegoodsid");
        tenantAccountName = intent.getStringExtra("sendTenantAccountName");
        buyerIdFromIntent = intent.getStringExtra("buyerId")==null?"":intent.getStringExtra("buyerId");
    }
    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        //监听软键盘状态
        KeyboardAdjuster.with(this).bind(mKeyboardLayout, mllInput).adjust(16);
        mTvTitle.setText(tenantAccountName);
        // The load callbacks use adapter, layoutManager and mSwipeRefresh, so this setup has to be
        // done before the first loadChatData.
        initMessageList();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen comes back to the foreground. pageNum is reset here, so it
        // reloads the first page.
        pageNum = 1;
        loadChatData();
    }

    private void initMessageList() {
        adapter = new GoodThingChatAdapter();
        mRvMessage.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setStackFromEnd(true);
        // reverseLayout puts adapter position 0 at the bottom end of the list, which is why later
        // code scrolls to position 0 to bring it into view.
        layoutManager.setReverseLayout(true);
        mRvMessage.setLayoutManager(layoutManager);
        //停止滑动
        mRvMessage.stopScroll();
        // Before any data exists, findFirstVisibleItemPosition returns RecyclerView.NO_POSITION
        // (-1), so pos 0 fails both checks and ends in scrollToPosition(0). The call needs
        // layoutManager, which is why it comes after setLayoutManager.
        scrollToPositionSafely(0);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // The dialog's confirm button sends the seller's contact details and its cancel button
        // posts a decline; the text passed to onBuy is not used.
        adapter.setOnSendListener(new GoodThingChatAdapter.SendListener() {
            @Override
            public void onSend() {
                new GoodThingBuyDialog.Builder()
                        .setTitle("确认发送")
                        .setContent("确认发送您的联系方式给买家吗？\n发送的联系方式为您上架此商品时所填写的")
                        .setCancelText("不发送")
                        .setSureText("发送")
                        .setOnClickListener(new GoodThingBuyDialog.OnDialogClickListener() {
                            @Override
                            public void onCancel() {
                                declineContactInfo();
                            }

                            @Override
                            public void onBuy(String messageContent) {
                                sendContactInfo();
                            }
                        })
                        .build().showDialog(getSupportFragmentManager());
            }
        });
        initSwipeRefresh();

    }
    /**
     * 滚动到指定位置,目标在可见范围内时按其子视图的顶部偏移滚动
     */
    private void scrollToPositionSafely(int pos) {
        int fistVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        // Example: first visible 2, last visible 6, pos 4 takes the middle branch, picks attached
        // child 4 - 2 = 2 and scrolls by its top so that it reaches the top edge. Targets at or
        // before the first visible item, or after the last, use scrollToPosition instead.
        if (pos <= fistVisibleItem) {
            mRvMessage.scrollToPosition(pos);
        } else if (pos <= lastVisibleItem) {
            int top = mRvMessage.getChildAt(pos - fistVisibleItem).getTop();
            mRvMessage.scrollBy(0, top);
        } else {
            mRvMessage.scrollToPosition(pos);
        }
    }

    /**
     * 发送联系方式给买家
     */
    private void sendContactInfo(){
        GoodThingSendPhoneBean bean=new GoodThingSendPhoneBean();
        bean.setChatgroupid(chatGroupId);
        final Gson gson = new Gson();
        String json = gson.toJson(bean);
        // Posts only the chat group id, which is null until a load has returned at least one
        // message.
        HttpRequests.postJsonWithToken(mContext, ApiUrls.idleSellerConfirmUrl, json,
                new ResultCallback2<GoodThingChatInfo>() {

                    @Override
                    public void onResponse(GoodThingChatInfo response, int id) {
                        handleResponse( response,  id);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);

                        // The first request creates the dialog, indeterminate and not cancelable,
                        // through ProgressDialog.show; later requests reuse that one instance.
                        if (progressDialog==null){
                            progressDialog = ProgressDialog.show(mContext, "", "正在加载中...", true, false);
                        }else {
                            progressDialog.show();
                        }


                    }

                    public void handleResponse(GoodThingChatInfo response, int id){
                        if (response!=null) {
                            // Any other code, or a null body, ends without a message. On success,
                            // reloadRequested keeps the reload from reopening the dialog, and
                            // pageNum 1 makes that reload replace the list.
                            if ("000000".equals(response.code)) {
                                reloadRequested = true;
                                pageNum = 1;
                                loadChatData();
                            }
                        }
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        progressDialog.dismiss();

                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        progressDialog.dismiss();

                    }
                });

    }
    /**
     * 拒绝发送联系方式
     */
    private void declineContactInfo(){
        GoodThingSendPhoneBean bean=new GoodThingSendPhoneBean();
        bean.setChatgroupid(chatGroupId);
        final Gson gson = new Gson();
        String json = gson.toJson(bean);
        // Same request as sendContactInfo but to the cancel endpoint. Here the dialog is dismissed
        // before the superclass handlers run, and again at the start of handleResponse.
        HttpRequests.postJsonWithToken(mContext, ApiUrls.idleSellerCancelUrl, json,
                new ResultCallback2<GoodThingChatInfo>() {

                    @Override
                    public void onResponse(GoodThingChatInfo response, int id) {
                        handleResponse( response,  id);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);

                        if (progressDialog==null){
                            progressDialog = ProgressDialog.show(mContext, "", "正在加载中...", true, false);
                        }else {
                            progressDialog.show();
                        }


                    }

                    public void handleResponse(GoodThingChatInfo response, int id){
                        progressDialog.dismiss();
                        if (response!=null) {
                            if ("000000".equals(response.code)) {
                                reloadRequested = true;
                                pageNum = 1;
                                loadChatData();
                            }
                        }
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        super.onError(call, e, id);

                    }

                    @Override
                    public void onAfter(int id) {
                        progressDialog.dismiss();
                        super.onAfter(id);

                    }
                });

    }
    private void initSwipeRefresh() {
        // Shows the spinner until a load reaches stopRefreshing.
        mSwipeRefresh.setRefreshing(true);
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshFromSwipe();
            }
        });

    }

    @OnClick({R.id.iv_back, R.id.iv_refresh, R.id.btn_buy, R.id.btn_send})
    public void onViewClicked(View view) {
        // One handler for the four clickable views; the view id picks the action.
        switch (view.getId()) {
            case R.id.iv_back:
                goBack();
                break;
            case R.id.iv_refresh:
                //重新加载数据
                reloadFromFirstPage();
                break;
            case R.id.btn_buy:
                /**
                 * 交易状态为确认完成时执行完成交易
                 * 否则弹出申请购买对话框
                 */
                if (dealStatus==4){
                    completeDeal();
                }else {
                    new GoodThingBuyDialog.Builder()
                            .setOnClickListener(new GoodThingBuyDialog.OnDialogClickListener() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onBuy(String messageContent) {
                                    applyToBuy();
                                }
                            })
                            .build().showDialog(getSupportFragmentManager());
                }

                break;
            case R.id.btn_send:
                /**
                 * 发送聊天信息
                 */
               String text= mEtInputMessage.getText().toString();
                // Example: empty input shows the "enter reply" toast, 141 characters shows the
                // over-140 toast, and exactly 140 goes on to sendMessage, which reads the field
                // again.
                if (StringUtils.isEmpty(text)){
                    ToastUtils.showLong("请输入回复内容");
                }else if (text.length()>140){
                    ToastUtils.showLong("回复字数超过140字");
                }else {
                    sendMessage();
                }

                break;
        }
    }

    /**
     * 确认完成交易,成功后按钮变为已完成
     */
    private void completeDeal() {

        GoodThingCompleteBean bean=new GoodThingCompleteBean();
        bean.setChatgroupid(chatGroupId);
        final Gson gson = new Gson();
        String json = gson.toJson(bean);
        // Does not reload. On success it only switches the buy button to the finished text and
        // makes it unclickable, and a later load rebuilds the button from the server's dealStatus.
        HttpRequests.postJsonWithToken(mContext, ApiUrls.idleBusinessFinishUrl, json,
                new ResultCallback2<BaseResponse2>() {

                    @Override
                    public void onResponse(BaseResponse2 response, int id) {
                        handleResponse(response,id);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        if (progressDialog==null){
                            progressDialog = ProgressDialog.show(mContext, "", "正在加载中...", true, false);
                        }else {
                            progressDialog.show();
                        }
                    }

                    public void handleResponse(BaseResponse2 response, int id){
                        if (response!=null){
                            if ("000000".equals(response.code)){
                                ToastUtils.showLong("交易完成");

                                mBtnBuy.setClickable(false);
                                mBtnBuy.setPressed(false);
                                mBtnBuy.setText("已完成");
                            }
                        }
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * 申请购买,在购买对话框中确认后调用
     */
    private void applyToBuy(){

        GoodThingBuyBean bean=new GoodThingBuyBean();
        bean.setIdlegoodsid(idleGoodsId);
        bean.setChatgroupid(chatGroupId);
        final Gson gson = new Gson();
        String json = gson.toJson(bean);
        // Sends the goods id from the intent together with chatGroupId. On success it shows a
        // toast and reloads page 1 without the progress dialog.
        HttpRequests.postJsonWithToken(mContext, ApiUrls.idleBuyerBuyUrl, json,
                new ResultCallback2<BaseResponse2>() {

                    @Override
                    public void onResponse(BaseResponse2 response, int id) {
                        handleResponse(response,id);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        if (progressDialog==null){
                            progressDialog = ProgressDialog.show(mContext, "", "正在加载中...", true, false);
                        }else {
                            progressDialog.show();
                        }
                    }

                    public void handleResponse(BaseResponse2 response, int id){
                        if(response!=null) {
                            if ("000000".equals(response.code)) {
                                ToastUtils.showLong("卖家已收到您的购买申请");
                                reloadRequested=true;
                                pageNum =1;
                                loadChatData();
                            }
                        }
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        progressDialog.dismiss();

                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        progressDialog.dismiss();

                    }
                });
    }

    /**
     * 发送回复信息
     */
    private void sendMessage() {
        GoodThingSendMessageBean bean=new GoodThingSendMessageBean();
        bean.setIdlegoodsid(idleGoodsId);
        // buyerId is the value from the latest successful load, not the one from the intent.
        bean.setBuyerId(buyerId);
        String message = mEtInputMessage.getText().toString();
        bean.setMessageContent(message);
        final Gson gson = new Gson();
        String json = gson.toJson(bean);
        HttpRequests.postJsonWithToken(mContext, ApiUrls.idleChatContentSendUrl, json,
                new ResultCallback2<GoodThingChatInfo>() {
                    @Override
                    public void onResponse(GoodThingChatInfo response, int id) {
                        handleResponse(response,id);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        if (progressDialog==null){
                            progressDialog = ProgressDialog.show(mContext, "", "正在加载中...", true, false);
                        }else {
                            progressDialog.show();
                        }

                    }

                    public void handleResponse(GoodThingChatInfo response, int id){
                        progressDialog.dismiss();
                        // Success needs both code "000000" and message "success"; any other
                        // response, including null, shows the failure toast. On success the input
                        // is cleared and page 1 reloaded. reloadRequested is not set here, so that
                        // reload shows the dialog unless an earlier request already set the flag.
                        if (response!=null && "000000".equals(response.code) && response.message.equals("success")){
                            ToastUtils.showLong("回复成功");
                            mEtInputMessage.setText("");
                            pageNum =1;
                            loadChatData();
                        }else {
                            ToastUtils.showLong("回复失败");
                        }
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * 重新加载第一页信息,点击刷新按钮后调用
     */
    private void reloadFromFirstPage() {
        // Clearing isSwipeRefresh lets the reload scroll back to position 0, and load-more stays
        // off until stopRefreshing turns it back on.
        isSwipeRefresh=false;
        pageNum =1;
        adapter.setEnableLoadMore(false);
        loadChatData();

    }
    /**
     * 加载聊天界面详细信息(商品封面图,商品标题,商品描述,交易状态,聊天内容,分页)
     */
    private void loadChatData() {
        GoodThingChatBean bean=new GoodThingChatBean();
        // The page size of 10 must match the size < 10 check in appendMessages, which decides
        // whether more pages remain. The request sends buyerIdFromIntent, not the buyerId taken
        // from responses.
        bean.setPageSize(10);
        bean.setPageNum(pageNum);
        bean.setIdlegoodsid(idleGoodsId);
        bean.setBuyerId(buyerIdFromIntent);
        final Gson gson = new Gson();
        String json = gson.toJson(bean);
        HttpRequests.postJsonWithToken(mContext, ApiUrls.idleChatContentListUrl, json,
                new ResultCallback2<GoodThingChatInfo>() {
                    @Override
                    public void onResponse(GoodThingChatInfo response, int id) {
                        handleResponse(response,id);

                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The dialog is skipped while reloadRequested is true.
                        if (!reloadRequested) {
                            if (progressDialog == null) {
                                progressDialog = ProgressDialog.show(mContext, "", "正在加载中...", true, false);
                            } else {
                                progressDialog.show();
                            }
                        }
                    }
                    public void handleResponse(GoodThingChatInfo response, int id){
                        if (response!=null && "000000".equals(response.code)){
                            stopRefreshing();
                            // getData() and getIdleGoods() are used without checks, so a success
                            // response must contain both.
                            buyerId = response.getData().getIdleGoods().getBuyerId();//取出买家id,发送消息时使用
                            List<GoodThingChatInfo.DataBean.MessageContentsBean> messageContentsBeanList = bindGoodsInfo(response);
                            if (messageContentsBeanList!=null&&messageContentsBeanList.size()>0) {
                                chatGroupId = messageContentsBeanList.get(0).getChatgroupid();
                            }
                            // Read before appendMessages increments pageNum. Example: pageNum 1
                            // makes isRefresh true, the list is replaced, and pageNum becomes 2.
                            boolean isRefresh=pageNum==1;
                            appendMessages(isRefresh, messageContentsBeanList);
                            // After a swipe, isSwipeRefresh is true, so the loaded page keeps its
                            // scroll position instead of jumping to position 0.
                            if (!isSwipeRefresh) {
                                //将第一条显示出来,而不是停留在最后一条
                                scrollToPositionSafely(0);
                            }

                        }else {
                            stopRefreshing();
                        }

                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        progressDialog.dismiss();
                        // Dismisses the dialog and ends the spinner here as well as in
                        // handleResponse.
                        stopRefreshing();
                    }
                });

    }

    /**
     * 绑定商品信息和交易状态
     *
     * @param response 聊天界面信息
     * @return 消息列表
     */
    private List<GoodThingChatInfo.DataBean.MessageContentsBean> bindGoodsInfo(GoodThingChatInfo response) {

        GoodThingChatInfo.DataBean.IdleGoodsBean idleGoods = response.getData().getIdleGoods();
        // StringUtils.isEmpty also treats null as empty, so a missing picture URL skips Glide and
        // leaves the image view as it was; a URL that fails to load shows the placeholder
        // drawable.
        if (!StringUtils.isEmpty(idleGoods.getPic())) {
            Glide.with(mContext)
                    .asBitmap()
                    .placeholder(R.drawable.pic_no_good_thing_message)
                    .error(R.drawable.pic_no_good_thing_message)
                    .load(idleGoods.getPic()).into(mIvGoodThing);
        }
        mTvContent.setText(idleGoods.getDescription());
        mTvGoodThingTitle.setText(idleGoods.getTitle());
        mTvPrice.setText("￥" + idleGoods.getSaleprice());
        List<GoodThingChatInfo.DataBean.MessageContentsBean> messageContentsBeanList = response.getData().getMessageContents();

        dealStatus = response.getData().getDealStatus();
        adapter.setStatus(dealStatus);
        // The button is hidden for every getBuyerOrSeller() value except 1. Statuses 5 and 6 below
        // show it again whatever that value is, and status 4 shows it only for value 2.
        if (idleGoods.getBuyerOrSeller()!=1){
            mBtnBuy.setVisibility(View.GONE);
        }

        // Status 3 disables the button with the in-trade text. Status 4 sets the confirm-complete
        // text, and for value 2 also makes the button visible and clickable, so a click reaches
        // completeDeal. Statuses 5 and 6 show final disabled texts. Any other status leaves the
        // text, visibility and clickability as earlier code left them.
        switch (dealStatus) {
            case 3:
                mBtnBuy.setText("交易中");
                mBtnBuy.setClickable(false);
                mBtnBuy.setPressed(false);
                break;
            case 4:
                mBtnBuy.setText("确认完成");
                if (idleGoods.getBuyerOrSeller()==2) {
                    mBtnBuy.setVisibility(View.VISIBLE);
                    mBtnBuy.setClickable(true);
                    mBtnBuy.setPressed(true);
                }
                break;
            case 5:
                mBtnBuy.setVisibility(View.VISIBLE);
                mBtnBuy.setText("已完成");
                mBtnBuy.setClickable(false);
                mBtnBuy.setPressed(false);
                break;
            case 6:
                mBtnBuy.setVisibility(View.VISIBLE);
                mBtnBuy.setText("已下架");
                mBtnBuy.setClickable(false);
                mBtnBuy.setPressed(false);
                break;
        }

        return messageContentsBeanList;
    }



    /**
     * 下拉刷新
     */
    private void refreshFromSwipe() {
        // pageNum is not reset, so the swipe asks for the page after the last one loaded and
        // appends it. The flag is set after the request is issued, it is read in handleResponse,
        // and it stays true until reloadFromFirstPage clears it, so later loads also skip the
        // scroll to position 0.
        loadChatData();
        isSwipeRefresh=true;
    }
    private void stopRefreshing() {
        // Re-enables the load-more that reloadFromFirstPage turned off and hides the swipe
        // spinner, including the one initSwipeRefresh started.
        adapter.setEnableLoadMore(true);
        mSwipeRefresh.setRefreshing(false);
    }
    /**
     * 追加消息
     *
     * @param isRefresh 是否刷新
     * @param data 消息列表
     */
    private void appendMessages(boolean isRefresh, List data) {
        // pageNum advances even when the page is empty. A null list counts as size 0, and on a
        // refresh it is passed to setNewData as it is.
        pageNum++;
        int size = data == null ? 0 : data.size();

        if (isRefresh) {
            adapter.setNewData(data);
        } else if (size > 0) {
            adapter.addData((Collection) data);
        }
        // Examples with page size 10: a first page of 10 replaces the list and calls
        // loadMoreComplete, a later page of 4 is appended and calls loadMoreEnd(false), and a
        // later empty page adds nothing and also ends load-more.
        if (size < 10) {
            adapter.loadMoreEnd(isRefresh);
        }else {
            adapter.loadMoreComplete();
        }

    }
}
