/*
 * Lets a user pick how to link an account, with the caller's "flag" extra choosing the toolbar
 * title, the intro text, whether scanning is offered and which screen search opens. Scanning
 * checks camera and storage permissions and starts the capture screen with request code 1.
 * onActivityResult sends a decoded code to a paged owner query, and that query's result list is
 * handed to the owner bind screen. One progress dialog is kept in a field and reused across
 * requests. Further helpers resolve a citizen id from a code and open the bind screen, or rerun
 * the login check and cache the returned profile.
 */
package lanranor.com.lyclassify.home.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.lyzh.zxing_library.activity.CaptureActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.LoginActivity;
import lanranor.com.lyclassify.app.bean.UserInfoBean2;
import lanranor.com.lyclassify.base.BaseActivity;
import lanranor.com.lyclassify.net.bean.ApiResponse2;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.callback.ResponseCallback;
import lanranor.com.lyclassify.home.bean.GetCitizenIdByQrCodeBean;
import lanranor.com.lyclassify.home.bean.GetCitizenIdByQrCodeJson;
import lanranor.com.lyclassify.home.bean.OwnerBindBean;
import lanranor.com.lyclassify.mine.activity.MineMerchantBindActivity;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.OkhttpUtilis;
import lanranor.com.lyclassify.utlis.StatusBarUtil;
import lanranor.com.lyclassify.utlis.StringUtils;
import lanranor.com.lyclassify.utlis.ToastUtil;

import okhttp3.Call;
import okhttp3.Request;

public class RelationBindActivity extends BaseActivity {
    /**
     * Read once from the intent; configureToolbar and the search click compare it against
     * homeConnBind, mineConnBind and mineMerChantBind.
     */
    private String flag;
    /**
     * Created in the first onBefore and reshown by later requests rather than rebuilt.
     */
    private ProgressDialog progressDialog;
    /**
     * Same object as this, used by the cache reads and writes in the login helpers.
     */
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_relation_bind);
        StatusBarUtil.StatusBarLightMode(this);
        // Binding must follow setContentView so the views exist, and the flag must be read before
        // configureToolbar because that method needs both.
        ButterKnife.bind(this);
        context = this;
        readFlagFromIntent();
        configureToolbar();
    }

    private void readFlagFromIntent() {
        flag=getIntent().getStringExtra("flag");

    }

    private void configureToolbar() {
        toolbarBack.setVisibility(View.VISIBLE);
        // Both owner flags share one title and intro. The merchant flag hides the scan entry so
        // only search remains. Any other value leaves the layout's defaults.
        if(flag.equals("homeConnBind")||flag.equals("mineConnBind")){
            toolbarTitle.setText("业主绑定");
            relactionIntro.setText("绿色账户用户关联绑定垃圾分类项目");
        }else if(flag.equals("mineMerChantBind")){
            toolbarTitle.setText("收银绑定");
            relationScan.setVisibility(View.GONE);
            relactionIntro.setText("绿色账户用户关联绑定收银");
        }

    }

    @OnClick({R.id.toolbar_back, R.id.relation_search, R.id.relation_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                exitWithResult();
                break;
            case R.id.relation_search:
                // The flag is forwarded so the next screen knows its entry point. Both owner flags
                // open OwnerBindActivity and the merchant flag opens MineMerchantBindActivity.
                Intent intent=new Intent();
                intent.putExtra("flag",flag);
                if(flag.equals("homeConnBind")){
                    intent.setClass(this,OwnerBindActivity.class);
                }else if(flag.equals("mineConnBind")){
                    intent.setClass(this,OwnerBindActivity.class);
                }else if(flag.equals("mineMerChantBind")){
                    intent.setClass(this,MineMerchantBindActivity.class);
                }
                startActivity(intent);
                overridePendingTransition(R.anim.slide_rigth_in,R.anim.slide_left_out);
                break;
            case R.id.relation_scan:

                // Scanning starts at once only if both permissions are already held. Otherwise
                // they are requested under REQUEST_CODE_SCAN_PERMISSION instead.
                String[] permission = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (hasPermissions(view, permission)) {
                    startCaptureActivity();
                } else {
                    requestPermission(REQUEST_CODE_SCAN_PERMISSION, permission);
                }
                break;
        }
    }

    @Override
    public void startCaptureActivity() {
        Intent intent = new Intent(this, CaptureActivity.class);
        // Request code 1 is the value onActivityResult checks to recognise a scan result.
        startActivityForResult(intent, 1);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //扫描结果回调
        if (requestCode == 1 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // result_type 1 carries the decoded text in result_string, and 2 means decoding
                // failed. A missing key reads as 0 and, like a null bundle, is ignored.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    queryOwnersByQrCode(result);
                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
    //根据二维码信息查询业主
    private void queryOwnersByQrCode(String result) {
        // Only the scanned code filters the owner list. Community, search key and phone are sent
        // empty and page 1 is requested.
        Map<String, String> map = new HashMap<>();
        map.put("SystemType", "getOwnerList");
        map.put("qrcode", result);

        map.put("communityid", "");
        map.put("searchkey", "");
        map.put("telno", "");
        map.put("pageno", "1");

        final String paramStr = StringUtils.formatMap(map);
        HttpRequests.getWithParams(this, ApiUrls.totalServiceUrl, paramStr, new ResponseCallback<ApiResponse2<List<OwnerBindBean>>>() {
            @Override
            public void onResponse(ApiResponse2<List<OwnerBindBean>> response, int id) {
                handleOwnerResponse(response, id);
            }
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                if (progressDialog == null) {
                    // Indeterminate and not cancelable, so the user waits until onAfter or onError
                    // dismisses it.
                    progressDialog = ProgressDialog.show(RelationBindActivity.this, "", "正在加载...", true, false);
                } else {
                    progressDialog.show();
                }
            }
            public void handleOwnerResponse(ApiResponse2<List<OwnerBindBean>> response, int id) {
                // Only code 1 leads on. An empty or null list shows the no-user toast, but the
                // owner screen is still opened with that list.
                if (response.code == 1) {
                    List<OwnerBindBean> list = response.data;
                    if (list != null && list.size() > 0) {
                        OwnerBindBean ownerBindBean = list.get(0);
                    } else {
                        Toast.makeText(RelationBindActivity.this, "无用户信息", Toast.LENGTH_LONG).show();
                    }
                    Intent intent = new Intent(RelationBindActivity.this, OwnerBindActivity.class);
                    intent.putExtra("list", (Serializable) list);
                    startActivity(intent);
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // The dialog is dismissed in both onAfter and onError so it closes however the
                // request ends.
                progressDialog.dismiss();
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                progressDialog.dismiss();
                super.onError(call, e, id);
            }
        });
    }
    //根据二维码 获取当前网点citizenId
    private void fetchCitizenIdByQrCode(String result) {
        // The JSON body pairs the scanned code with the phone remembered at login.
        String phone = CacheUtils.getStringPhone(this, LoginActivity.REMEMBER_PHONE_KEY);
        GetCitizenIdByQrCodeJson getCitizenIdByQrCodeJson = new GetCitizenIdByQrCodeJson();
        getCitizenIdByQrCodeJson.setSystemType("getCitizenIdByQrCode");
        getCitizenIdByQrCodeJson.setQrCode(result);
        getCitizenIdByQrCodeJson.setTelNo(phone);
        final Gson gson = new Gson();
        final String json = gson.toJson(getCitizenIdByQrCodeJson);
        //接口请求
        final OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
        okhttpUtilis.getOkhttp(ApiUrls.accountLinkGetUrl, this, json);
        okhttpUtilis.setResponse(new OkhttpUtilis.ResponseListner() {
            @Override
            public void onOkhttpResponse(String response, int id) {
                Log.e("df", "onOkhttpResponse: "+response );
                try {
                    // Parsing and the data lookups sit inside the try, so malformed JSON or a
                    // missing data object ends in the server-data toast. Code 1 opens the bind
                    // screen, and any other code shows the server's message in a dialog.
                    GetCitizenIdByQrCodeBean getCitizenIdByQrCodeBean = gson.fromJson(response, GetCitizenIdByQrCodeBean.class);
                    if (getCitizenIdByQrCodeBean.getCode() == 1) {
                        String citizenId = getCitizenIdByQrCodeBean.getData().getCitizenId();
                        openBindPage(citizenId,getCitizenIdByQrCodeBean.getData().getMobilephone());
                    } else {
                        showErrorDialog(getCitizenIdByQrCodeBean.getMsg());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtil.showShort("服务器数据异常");
                }
            }
        });
    }
    private void showErrorDialog(String msg) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its window content is replaced by the custom layout. The
        // close control is hidden, leaving the confirm text to cancel it.
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_merchant);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView open = (TextView) dialog.getWindow().findViewById(R.id.dialog_open);
        TextView title = (TextView) dialog.getWindow().findViewById(R.id.dialog_title);
        View close = dialog.getWindow().findViewById(R.id.dialog_close);
        close.setVisibility(View.GONE);
        title.setText(msg);
        open.setText("确定");
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }
    private void openBindPage(String citizenId,String mobilephone) {
        Intent intent = new Intent(RelationBindActivity.this, BindActivity.class);
        intent.putExtra("citizenId", citizenId);
        intent.putExtra("mobilephone", mobilephone);
        // "scan_bind" tells BindActivity it was reached from a scan. It is started with request
        // code 5, while onActivityResult here acts only on code 1.
        intent.putExtra("flag", "scan_bind");
        startActivityForResult(intent, 5);
        overridePendingTransition(R.anim.slide_rigth_in,R.anim.slide_left_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回事件的处理
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitWithResult();
        }
        // The key event still goes on to super after the result is set.
        return super.onKeyDown(keyCode, event);
    }
    private void exitWithResult() {
        // Both exit paths, the toolbar arrow and the back key, set result code 6 before finishing.
        // The animation pair is the reverse of the one used when opening screens from here.
        setResult(6);
        this.finish();
        overridePendingTransition(R.anim.slide_left_in,R.anim.slide_rigth_out);

    }
    //登录请求
    private void requestLogin() {
        // Sends the cached phone and password with this device's push registration id, as a POST
        // to the login URL.
        Map<String, String> map = new HashMap<>();
        map.put("SystemType", "loginCheck");
        // The cached phone and (MD5) password of the logged-in user.
        map.put("telNo", CacheUtils.getString(context, lanranor.com.lyclassify.constant.CacheKeys.KEY_USER_PHONE));
        map.put("password", CacheUtils.getString(context, lanranor.com.lyclassify.constant.CacheKeys.KEY_PASSWORD));
        //极光推送ID
        String jpushId = JPushInterface.getRegistrationID(this);
        map.put("jpushId", jpushId);
        final String paramStr = StringUtils.formatMap(map);
        HttpRequests.postWithParams(this, ApiUrls.loginUrl, paramStr, new ResponseCallback<ApiResponse2<UserInfoBean2>>() {
            @Override
            public void onResponse(ApiResponse2<UserInfoBean2> response, int id) {
                handleLoginResponse(response, id);
            }
            public void handleLoginResponse(ApiResponse2<UserInfoBean2> response, int id) {
                // Only code 1 stores the profile; any other code leaves the cache untouched.
                if (response.code == 1) {
                    UserInfoBean2 data = response.data;
                    saveUserInfo(data);
                }
            }
        });
    }
    //登录成功后  存储用户信息
    private void saveUserInfo(UserInfoBean2 data) {
        // The buffer builds the address that is cached at the end.
        StringBuffer sb = new StringBuffer();
        UserInfoBean2.OwnerBean ownerBean = data.getOwnerBean();
        UserInfoBean2.GreenuserBean account = data.getGreenuserBean();
        //判断该用户是否时业主
        if (ownerBean != null && !TextUtils.isEmpty(ownerBean.ownerId)) {
            sb.append(ownerBean.munitName).append(ownerBean.communityName);
            String nickName = ownerBean.hostName;
            CacheUtils.putString(context, lanranor.com.lyclassify.constant.CacheKeys.KEY_NICK_NAME, nickName);
            CacheUtils.putInt(context, lanranor.com.lyclassify.constant.CacheKeys.KEY_USER_TYPE, lanranor.com.lyclassify.constant.CacheKeys.USER_TYPE_OWNER);
            //业主ID
            CacheUtils.putString(context, lanranor.com.lyclassify.constant.CacheKeys.KEY_USER_ID, ownerBean.ownerId);
            //业主的厨房二维码
            CacheUtils.putString(context, "key_owner_kitchenqr", ownerBean.kitchenQR);
            //业主的其他二维码
            CacheUtils.putString(context, "key_owner_otherqr", ownerBean.otherQR);
            //业主名称
            CacheUtils.putString(context, "key_host_name", ownerBean.hostName);
            //业主户号
            CacheUtils.putString(context, "key_host_id", ownerBean.hostNo);
        } else {
            CacheUtils.putString(context, lanranor.com.lyclassify.constant.CacheKeys.KEY_NICK_NAME, "");
            //绿色用户的所在城市
            sb.append(account.city);
            CacheUtils.putInt(context, lanranor.com.lyclassify.constant.CacheKeys.KEY_USER_TYPE, lanranor.com.lyclassify.constant.CacheKeys.USER_TYPE_GREEN);
            //绿色用户ID
            CacheUtils.putString(context, lanranor.com.lyclassify.constant.CacheKeys.KEY_USER_ID, account.accountId);
        }
        //绿色用户的厨房二维码
        CacheUtils.putString(context, "key_green_account_kitchenqr", account.kitchenQR);
        //绿色用户的其他二维码
        CacheUtils.putString(context, "key_green_account_otherqr", account.otherQR);
        //绿色用户的的名称
        CacheUtils.putString(context, "key_green_account_host_name", account.city);
        //绿色用户的的户号
        CacheUtils.putString(context, "key_green_account_host_id", "");
        //绿色用户的的Id
        CacheUtils.putString(context, lanranor.com.lyclassify.constant.CacheKeys.KEY_GREEN_USER_ID, account.greenUserId);
        // The address is read before the buffer is reset. For example, municipality "A" and
        // community "B" give "AB", and a green user in city "C" gives "C".
        String address = sb.toString();
        sb.setLength(0);
        //用户手机号
        CacheUtils.putString(context, lanranor.com.lyclassify.constant.CacheKeys.KEY_USER_PHONE, account.userPhone);
        //用户地址
        CacheUtils.putString(context, lanranor.com.lyclassify.constant.CacheKeys.KEY_ADDRESS, address);
    }

    /**
     * Filled by the generated binder during ButterKnife.bind and set back to null by its unbind.
     */
    @Bind(R.id.toolbar_back)
    ImageView toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.relation_search)
    TextView relationSearch;
    @Bind(R.id.relation_scan)
    TextView relationScan;
    @Bind(R.id.relaction_intro)
    TextView relactionIntro;

}
