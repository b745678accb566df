/*
 * Loads and shows one second-hand item. Each onStart reads the item id from the launching intent,
 * starts the banner's auto-play and posts the id to the detail endpoint. The reply is kept in
 * goodsDetail and drawn by showDetail. The buy button is hidden when the seller's account id
 * equals the one cached for this user; otherwise it opens the chat screen with the seller's name
 * and the item id. The banner stops auto-play in onStop, so it cycles only while the screen is
 * started.
 */
package lanranor.com.lyclassify.home.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.loader.BannerImageLoader;
import lanranor.com.lyclassify.base.SimpleBaseActivity;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.callback.ResultCallback2;
import lanranor.com.lyclassify.home.bean.GoodThingProductDetailsBean;
import lanranor.com.lyclassify.home.bean.GoodThingProductDetailsInfo;
import lanranor.com.lyclassify.home.view.FlowLayout;
import lanranor.com.lyclassify.utlis.CacheUtils;

import okhttp3.Call;
import okhttp3.Request;

public class GoodThingProductDetailsActivity extends SimpleBaseActivity {


    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.iv_icon)
    CircleImageView mIvIcon;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_time_address)
    TextView mTvTimeAddress;
    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.flowLayout)
    FlowLayout mFlowLayout;
    @Bind(R.id.tv_discount_price)
    TextView mTvDiscountPrice;
    @Bind(R.id.tv_original_price)
    TextView mTvOriginalPrice;
    @Bind(R.id.btn_buy)
    Button mBtnBuy;
    @Bind(R.id.banner)
    Banner banner;

    /**
     * Set on each onStart from the "idlegoodsid" extra. It is the only field set on the request,
     * and onViewClicked forwards it to the chat screen.
     */
    private String idleGoodsId;
    /**
     * Null until the first successful reply; showDetail and the buy handler read it.
     */
    private GoodThingProductDetailsInfo.DataBean goodsDetail;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_good_thing_product_details;
    }

    @Override
    protected void initData() {
        // Styles the tag chips before any tags exist; showDetail fills them in later.
        mFlowLayout.setChildBackground(R.drawable.flowlayout_good_thing_text_bg);
        mFlowLayout.setTextColor(R.color.good_thing_search);
        // Combining the flags adds the strike-through while keeping anti-aliasing, so the original
        // price shows crossed out beside the sale price.
        mTvOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        mFlowLayout.setOnChildClickListener(new FlowLayout.OnChildClickListener() {
            @Override
            public void onChildClick(String text) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The extra is read here rather than once at creation, so every return to the screen
        // refetches the item using the current intent's id.
        idleGoodsId = getIntent().getStringExtra("idlegoodsid");
        banner.startAutoPlay();
        requestDetail();
    }

    @Override
    protected void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    private void requestDetail(){
        GoodThingProductDetailsBean bean = new GoodThingProductDetailsBean();
        bean.setIdlegoodsid(idleGoodsId);
        Gson gson = new Gson();
        String postJson = gson.toJson(bean);
        HttpRequests.postJson(mContext, ApiUrls.idleRetrieveUrl, postJson,
                new ResultCallback2<GoodThingProductDetailsInfo>() {

                    @Override
                    public void onResponse(GoodThingProductDetailsInfo response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        if (mLoadingDialog == null) {
                            mLoadingDialog = ProgressDialog.show(mContext, "", "正在加载中...", true, false);
                        } else {
                            mLoadingDialog.show();
                        }
                    }

                    public void handleResponse(GoodThingProductDetailsInfo response, int id){
                        // The dialog is dismissed first so it closes even when the reply is
                        // rejected or has no data; in those cases nothing on screen changes.
                        mLoadingDialog.dismiss();
                        if (response != null && "000000".equals(response.code) ) {
                            if (response.getData() != null ){
                                goodsDetail = response.getData();
                                showDetail();
                                String tenantaccountid = CacheUtils.getString(mContext, "tenantaccountid");
                                // Equal ids hide the buy button, so users do not see it on an item
                                // whose seller account matches their own cached id.
                                if (goodsDetail.getSalertenantaccountid().equals(tenantaccountid)){
                                    mBtnBuy.setVisibility(View.GONE);
                                }else{
                                    mBtnBuy.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        mLoadingDialog.dismiss();
                    }
                });
    }

    @SuppressLint("SetTextI18n")
    private void showDetail() {
        List<String> images = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Pictures arrive as one comma-separated string, and each piece becomes a banner image.
        // The title is repeated once per image so both lists keep the same length: "a.jpg,b.jpg"
        // gives two images, each captioned with the item title.
        String[] split = goodsDetail.getPictures().split(",");
        for (int i = 0; i < split.length; i++) {
            images.add(split[i]);
            titles.add(goodsDetail.getTitle());
        }
        banner.setImages(images)
                //设置包含标题的数据
                .setBannerTitles(titles)
                //设置图片加载器
                .setImageLoader(new BannerImageLoader())
                //开始调用的方法，启动轮播图。
                .start();

        //设置banner样式
        banner.updateBannerStyle(4);

        //设置内容
        mTvContent.setText(goodsDetail.getDescription());
        //显示头像
        String url = ApiUrls.imageDownloadUrl+goodsDetail.getTxdz();
        // The avatar path is appended to the image download base URL. The person icon shows while
        // the image loads and if loading fails.
        Glide.with(mContext)
                .asBitmap()
                .placeholder(R.drawable.icon_person)
                .error(R.drawable.icon_person)
                .load(url)
                .into(mIvIcon);
        //显示昵称
        mTvName.setText(goodsDetail.getPubName());
        //显示时间+小区
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // createtime is taken as milliseconds since the epoch and formatted in the device's
        // default time zone.
        Date d1 = new Date(goodsDetail.getCreatetime());
        String t1 = sdf.format(d1);
        mTvTimeAddress.setText(t1+" "+goodsDetail.getCommunityName());

        List<String> dataBeanList = new ArrayList<>();
        // Tags are collected in display order: the free tag, then condition, trade way and
        // community name.
        if (goodsDetail.getIsfree() == 1){
            dataBeanList.add("免费送");
        }
        //原价
        mTvOriginalPrice.setText(""+goodsDetail.getBuyingprice());
        //现价
        mTvDiscountPrice.setText(""+goodsDetail.getSaleprice());
        //状态
        switch (goodsDetail.getDegree()){
            // Only condition codes 0 to 3 add a tag; any other value adds none.
            case 0:
                dataBeanList.add("全新");
                break;
            case 1:
                dataBeanList.add("9成新");
                break;
            case 2:
                dataBeanList.add("5成新");
                break;
            case 3:
                dataBeanList.add("3成新");
                break;
        }
        // Only trade-way codes 0 to 2 add a tag; any other value adds none.
        switch (goodsDetail.getTradeway()){
            case 0:
                dataBeanList.add("自提");
                break;
            case 1:
                dataBeanList.add("面交");
                break;
            case 2:
                dataBeanList.add("邮件");
                break;
        }
        // The community name becomes a tag only when it is non-empty, though it is always appended
        // to the time line above.
        if (!StringUtils.isEmpty(goodsDetail.getCommunityName())){
            dataBeanList.add(goodsDetail.getCommunityName());
        }
        //显示标签
        mFlowLayout.setDate(dataBeanList);
    }


    @OnClick({R.id.iv_back, R.id.btn_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                goBack();
                break;
            case R.id.btn_buy:
                // Unlike a row tap on the message list, this passes no buyerId and an empty
                // chatgroupid.
                Intent intent = new Intent(mContext, GoodThingChatActivity.class);
                intent.putExtra("sendTenantAccountName",goodsDetail.getPubName());
                intent.putExtra("idlegoodsid",idleGoodsId);
                intent.putExtra("chatgroupid","");
                startActivity(intent);
                //联系卖家
                break;
        }
    }
}
