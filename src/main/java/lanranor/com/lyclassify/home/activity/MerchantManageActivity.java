/*
 * Shows the cashier service screen: it asks the server for the shop linked to the remembered phone
 * number, fills the branch, shop and phone labels, and gates the scan and query rows on whether a
 * shop came back. onCreate shows a blocking progress dialog, binds views and calls loadShopInfo,
 * whose callback dismisses the dialog and sets isBound and shopData. While isBound is true both
 * rows offer a bind dialog that opens RelationBindActivity with request code 5, and a result code
 * 6 from it reloads the shop. Otherwise scan checks permissions and opens CaptureCodeActivity with
 * request code 1, whose result leads to ExchangeActivity, and query opens ExchangeQueryActivity,
 * both carrying shopData's user id.
 */
package lanranor.com.lyclassify.home.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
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

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.LoginActivity;
import lanranor.com.lyclassify.base.BaseActivity;
import lanranor.com.lyclassify.home.bean.ShopInfoBean;
import lanranor.com.lyclassify.home.bean.ShopInfoJson;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.OkhttpUtilis;
import lanranor.com.lyclassify.utlis.StatusBarUtil;
import lanranor.com.lyclassify.utlis.ToastUtil;

/**
 * @Description:收银服务
 */
public class MerchantManageActivity extends BaseActivity {

    @Bind(R.id.main_translucent)
    View mainTranslucent;
    @Bind(R.id.back)
    ImageView toolbarBack;
    @Bind(R.id.tv_title)
    TextView toolbarTitle;
    //分店名称
    @Bind(R.id.merchant_branchName)
    TextView merchantBranchName;
    //店铺名称
    @Bind(R.id.merchant_bshopName)
    TextView merchantBshopName;
    //手机
    @Bind(R.id.merchant_mobilephone)
    TextView merchantMobilephone;
    //唯一编号
    @Bind(R.id.merchant_userid)
    TextView merchantUserid;
    @Bind(R.id.merchant_scan)
    TextView merchantScan;
    @Bind(R.id.merchant_query)
    TextView merchantQuery;
    /**
     * Starts true and turns false only when a response with code 1 arrives; while it is true the
     * scan and query rows show the bind dialog instead of acting, so nothing runs before a shop is
     * known.
     */
    private  boolean isBound=true;
    /**
     * Set together with isBound becoming false, so the query branch, which runs only when isBound
     * is false, finds it filled; capture start and the scan result also read its user id.
     */
    private ShopInfoBean.DataBean shopData;
    private ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The dialog is indeterminate and not cancelable (true, false), so the screen stays
        // blocked until the response callback in loadShopInfo dismisses it.
        progressDialog = ProgressDialog.show(MerchantManageActivity.this,"","正在加载中...", true,false);
        setContentView(R.layout.activity_merchant_manage);
        StatusBarUtil.StatusBarLightMode(this);
        // Binding must come before initToolbar and loadShopInfo, since both touch bound views.
        ButterKnife.bind(this);
        initToolbar();
        loadShopInfo();
    }

    private void loadShopInfo(){
        // The phone number saved at login under REMEMBER_PHONE_KEY is what identifies the shop to
        // the server.
        String phone = CacheUtils.getStringPhone(this, LoginActivity.REMEMBER_PHONE_KEY);
        ShopInfoJson shopInfoJson=new ShopInfoJson();
        shopInfoJson.setSystemType("getShopInfo");
        shopInfoJson.setTelNo(phone);
        final Gson gson=new Gson();
        String json=gson.toJson(shopInfoJson);
        OkhttpUtilis okhttpUtilis=new OkhttpUtilis();
        okhttpUtilis.getOkhttp(ApiUrls.shopManageGetUrl,this,json);
        okhttpUtilis.setResponse(new OkhttpUtilis.ResponseListner() {
            @Override
            public void onOkhttpResponse(String response, int id) {
                // Dismissed before parsing, so the dialog closes even when the body fails to
                // parse.
                progressDialog.dismiss();
                Log.e("df", "onOkhttpResponse: "+response );
                try {
                    ShopInfoBean bean = gson.fromJson(response, ShopInfoBean.class);
                    // Code 1 means a shop was found; any other code shows the server's message and
                    // keeps the rows gated behind the bind dialog.
                    if (bean.getCode() == 1) {
                        isBound = false;
                        shopData = bean.getData();
                        showShopInfo(shopData);
                    } else {
                        Toast.makeText(MerchantManageActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        isBound = true;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtil.showShort("服务器数据异常");
                }
            }
        });
    }

    /**
     * Only three labels are filled; merchantUserid keeps whatever the layout gives it.
     */
    private void showShopInfo(ShopInfoBean.DataBean data){
        String branchName = data.getBranchName();
        String mobilephone = data.getMobilephone();
        String shopName = data.getBshopName();
        merchantBshopName.setText(shopName);
        merchantMobilephone.setText(mobilephone);
        merchantBranchName.setText(branchName);
    }

    private void initToolbar() {
        toolbarBack.setVisibility(View.VISIBLE);
        toolbarTitle.setText("收银服务");
    }


    /**
     * One handler serves three ids; scan and query share the same isBound gate and differ only in
     * what they open once a shop is known.
     */
    @OnClick({R.id.ll_scan, R.id.back,R.id.ll_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_scan:
                    if(isBound){
                        showBindDialog();
                        //跳转到绑定页面
                    }else {
                        requestScanPermission(view);
                    }
                break;
            case R.id.back:
                exitActivity();
                break;
            case R.id.ll_query:
                if(isBound){
                    //跳转到绑定页面
                    showBindDialog();
                }else {
                    // shopData is non-null here because isBound is cleared only in the same step
                    // that assigns it.
                    String userid = shopData.getUserId();
                    Intent intent = new Intent(this, ExchangeQueryActivity.class);
                    intent.putExtra("userid",userid);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                }
                break;
        }
    }
    /**
     * The custom layout is installed on the dialog's window after show(), and both buttons are
     * then looked up in that window rather than in the activity.
     */
    private void showBindDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setContentView(R.layout.dialog_merchant);
        dialog.getWindow().findViewById(R.id.dialog_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent i = new Intent(MerchantManageActivity.this, RelationBindActivity.class);
                i.putExtra("flag", "mineMerChantBind");
                // Request code 5 is matched in onActivityResult, where result code 6 triggers a
                // reload of the shop.
                startActivityForResult(i,5);
                overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
            }
        });
        dialog.getWindow().findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
    private void requestScanPermission(View view) {
        // Both camera and storage must be granted before capture starts; if either is missing the
        // request goes out with REQUEST_CODE_SCAN_PERMISSION instead.
        String[] permission={Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if(hasPermissions(view,permission)){
            startCaptureActivity();
        }else {
            requestPermission(REQUEST_CODE_SCAN_PERMISSION, permission);

        }
    }


    /**
     * 扫描二维码
     */
    @Override
    public void startCaptureActivity() {
        super.startCaptureActivity();
        Intent intent = new Intent(this, CaptureCodeActivity.class);
        String userid = shopData.getUserId();
        intent.putExtra("userid",userid);
        // Request code 1 routes the scan result to the first branch of onActivityResult.
        startActivityForResult(intent,1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing Intent or missing extras ends quietly; result_type 1 carries the decoded text
        // in result_string, 2 reports a decode failure, and any other value is ignored.
        if (requestCode == 1){
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    Intent intent=new Intent(this, ExchangeActivity.class);
                    intent.putExtra("qrCode",result);
                    intent.putExtra("userid",shopData.getUserId());
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        }else if(5==requestCode){
            if(6==resultCode){
                loadShopInfo();
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes with the same slide animation as the toolbar button, and the event
        // is still passed to super afterwards.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            exitActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exitActivity() {
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_rigth_out);
    }

}
