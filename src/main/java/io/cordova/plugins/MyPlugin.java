/*
 * Connects a Cordova web page to native Android features. execute records the action name,
 * arguments and callback in fields, then branches to a helper that reads those fields instead of
 * taking parameters. The helpers cover dialing, SMS, QR scanning, face capture, picking and
 * uploading images, location, map navigation, sharing, login and registration, cached user data,
 * and opening native screens. Actions that need runtime permissions are saved as pending and run
 * again from onRequestPermissionResult once every requested permission is granted. Screens opened
 * for a result report back through onActivityResult, which uses the request code to pick a stored
 * callback or a JavaScript call in the web view.
 */
package io.cordova.plugins;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.example.yuemeng.YueMengUtils;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.MainActivity;
import lanranor.com.lyclassify.app.MyApplication;
import lanranor.com.lyclassify.app.bean.JpushBindRequest;
import lanranor.com.lyclassify.app.bean.RegisterBean;
import lanranor.com.lyclassify.app.bean.RegisterJsonBean;
import lanranor.com.lyclassify.app.bean.UserInfoBean;
import lanranor.com.lyclassify.app.bean.UserInfoBean2;
import lanranor.com.lyclassify.image.ActivityCallback;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.bean.ApiResponse2;
import lanranor.com.lyclassify.net.callback.ResponseCallback;
import lanranor.com.lyclassify.net.callback.ResultCallback2;
import lanranor.com.lyclassify.home.activity.CircumServiceSassActivity;
import lanranor.com.lyclassify.home.activity.ClassifyHelperActivity;
import lanranor.com.lyclassify.home.activity.DuiBaActivity;
import lanranor.com.lyclassify.home.activity.HeadLineDetailActivity;
import lanranor.com.lyclassify.home.activity.ShelfLifeActivity;
import lanranor.com.lyclassify.home.activity.idlegood.IdleGoodHomeActivity;
import lanranor.com.lyclassify.home.activity.integral.IntegralTaskActivity;
import lanranor.com.lyclassify.home.activity.integral.SassClassifyGameRuleActivity;
import lanranor.com.lyclassify.home.activity.ownerinfo.OwnerBinderActivity;
import lanranor.com.lyclassify.home.activity.ownerinfo.OwnerInfoUpdateActivity;
import lanranor.com.lyclassify.home.bean.DuiBaUrlBean;
import lanranor.com.lyclassify.home.dialog.ShareHelper;
import lanranor.com.lyclassify.jpush.JPushUtils;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.LogUtils;
import lanranor.com.lyclassify.utlis.MD5Utils;
import lanranor.com.lyclassify.utlis.OkhttpUtilis;
import lanranor.com.lyclassify.utlis.StringUtils;
import lanranor.com.lyclassify.utlis.ToastUtil;
import lanranor.com.lyclassify.utlis.file.FileManage;
import lanranor.com.lyclassify.utlis.file.FileUtils;
import lanranor.com.lyclassify.utlis.window.dialog.utils.DialogUtils;
import lanranor.com.lyclassify.utlis.window.utils.WindowPureUtils;

import okhttp3.Call;
import okhttp3.Request;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PermissionHelper;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The plugin keeps per-call state in instance fields. Every execute call overwrites action, args
 * and callbackContext, so a helper must read them in the same call that set them. Results that
 * arrive later use their own dedicated callback fields.
 */
public class MyPlugin extends CordovaPlugin {

    /**
     * Private action names, compared case-sensitively in execute. Each one opens a native screen
     * or an external page. None of them answers the JavaScript callback.
     */
    private static final String JUMP_THIRD_PARTY_ACTION = "jumptothirdparty";
    private static final String OPEN_AD_URL_ACTION = "openadurl";
    private static final String JUMP_FREE_BOOK_ACTION = "jumptofreebook";
    private static final String JUMP_SHELF_LIFE_ACTION = "jumptoshelflife";
    private static final String JUMP_SORT_ACTION = "jumptosort";
    private static final String JUMP_THIRD_PARTY_LINKS_ACTION = "jumpthirdpartylinks";
    private static final String JUMP_IDLE_GOODS_ACTION = "jumptoIdlegoods";
    private static final String JUMP_JF_MISSION_ACTION = "jumptojfmission";
    private static final String JUMP_YZBD_ACTION = "jumptoyzbd";
    private static final String JUMP_YZBD_FIX_ACTION = "jumptoyzbdfix";
    private static final String JUMP_CLASSIFY_GAME_ACTION = "jumpclassifygame";

    /**
     * Public action names that JavaScript passes to execute. The spelling has to match the web
     * side exactly, including the odd spellings, or the call falls through to the catch-all
     * branch.
     */
    public static final String JS_CALL_NATIVE_ACTION = "jsCallNative";
    public static final String MAKE_PHONE_CALL_ACTION = "makePhoneCall";
    public static final String SEND_SMS_ACTION = "sendSMS";
    public static final String USER_LOGIN_ACTION = "userloginfunction";
    public static final String USER_REGISTER_ACTION = "userregisterfunction";
    public static final String USER_SUCCESS_ACTION = "usersuccessfunction";
    public static final String GET_USER_INFO_ACTION = "getuserinformationfuntion";
    public static final String DELETE_USER_INFO_ACTION = "deleteuserinformation";
    public static final String GET_SERVER_ENV_ACTION = "getserverconnectenv";
    public static final String GET_USER_FACE_INFO_ACTION = "getuserfaceinformation";
    public static final String GET_MAP_NAVIGATION_ACTION = "getmapnavigation";
    public static final String USER_LOGIN_ACCOUNT_ACTION = "userloginaccountpwd";


    /**
     * Request code for the scan activity. onActivityResult compares against it to send the scanned
     * text to scanCallbackContext.
     */
    public static final int SCAN_REQUEST_CODE = 195543262;

    /**
     * Request code for face capture. The result is answered through faceCallbackContext as 0 or 1.
     */
    public static final int FACE_REQUEST_CODE = 100;
    private static final String TAG = "MyPlugin";

    /**
     * Intent action for the scanner screen. scan limits the intent to this app's package so that
     * only an activity inside the app handles it.
     */
    private static final String SCAN_INTENT_ACTION = "plugins.barcodescanner.SCAN";
    private static final String USER_SWEEP_CODE_ACTION = "usersweepcodefunction";
    /**
     * Intent action for the face capture screen. Like the scan intent, it is limited to this app's
     * package.
     */
    private static final String FACE_INTENT_ACTION = "com.baidu.idl.face";
    private static final String SHARE_ACTION = "share";
    private static final String GET_IMG_FILE_ACTION = "getimgfile";
    private static final String OPEN_PERIPHERAL_SERVICES_ACTION = "openperipheralservices";
    private static final String GET_LOCATION_ACTION = "getLatitudeAndLongitude";
    private static final String GET_GUIDE_SCREEN_ACTION = "getguidescreen";
    private static final String INVITE_FRIENDS_IMG_ACTION = "invitefriendsimg";
    private static final String INVITE_FRIENDS_ACTION = "invitefriends";

    /**
     * These three fields hold the most recent execute call. Helpers and some late callbacks, such
     * as the confirm button in showJsMessageDialog, read them when they run, not when they were
     * created.
     */
    private String action;
    private JSONArray args;
    private CallbackContext callbackContext;
    /**
     * Separate callbacks for work that finishes later. Each one is copied from callbackContext
     * when its action starts, so a later execute call cannot redirect the result.
     */
    private CallbackContext scanCallbackContext;
    private CallbackContext locationCallbackContext;
    private CallbackContext faceCallbackContext;
    private CallbackContext imageCallbackContext;

    /**
     * Written by checkPermissions when a permission is missing. onRequestPermissionResult reads
     * them to run the same action again once the user grants everything.
     */
    private String pendingAction;
    private JSONArray pendingArgs;
    private CallbackContext pendingCallbackContext;
    /**
     * Plain random password made during registration. loginAfterRegister hashes it a second time
     * to log in with the same credentials.
     */
    private String registerPwd;

    private Activity activity;
    private CordovaWebView webView;
    /**
     * Set per image-picker call from "compressiontype". A value of 1 uploads the picked file
     * unchanged. Any other value compresses it first.
     */
    private int compressionType = 0;

    //百度定位客户端
    private LocationClient locationClient = null;
    /**
     * One listener instance is reused for every LocationClient. That lets startLocation unregister
     * it from the old client before attaching it to a new one.
     */
    private LocationListener locationListener = new LocationListener();

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        // Caches the host activity and web view. Nearly every helper needs them to start intents,
        // show toasts or run JavaScript.
        activity = cordova.getActivity();
        this.webView = webView;
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        boolean success = false;

        this.action = action;
        this.args = args;
        this.callbackContext = callbackContext;
        LogUtils.d("cordova", action);
        // The dialog helper always returns true, so success becomes true here.
        if (JS_CALL_NATIVE_ACTION.equals(this.action)) {
            success = showJsMessageDialog();

        } else if (MAKE_PHONE_CALL_ACTION.equals(this.action)) {
            // If CALL_PHONE is missing, checkPermissions saves this call and asks for the
            // permission, and success stays false. Granting it later replays makePhoneCall through
            // onRequestPermissionResult.
            if (checkPermissions(1006, Manifest.permission.CALL_PHONE)) {
                success = callPhone();
            }
        } else {
            if (SEND_SMS_ACTION.equals(this.action)) {
                // Needs all three SMS permissions. When any is missing, the request is made and
                // execution falls through to the catch-all true at the end, not to sendSms.
                if (checkPermissions(1008, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS)) {
                    return sendSms();
                }
            } else if (USER_LOGIN_ACTION.equals(this.action)) {
                // The login helper always returns true, whether or not its JSON parse worked. The
                // network result only shows up as a toast or a screen change.
                return loginByCode();

            } else if (USER_SWEEP_CODE_ACTION.equals(this.action)) {
                // Returns true even while a camera permission request is pending. The scan starts
                // again from onRequestPermissionResult once the permission is granted.
                if (checkPermissions(1005, Manifest.permission.CAMERA)) {
                    scan();
                }
                return true;

            } else if (USER_REGISTER_ACTION.equals(this.action)) {
                registerUser();

            } else if (USER_SUCCESS_ACTION.equals(this.action)) {
                saveLoginUser();

            } else if (GET_USER_INFO_ACTION.equals(this.action)) {
                getUserInformation();

            } else if (DELETE_USER_INFO_ACTION.equals(this.action)) {
                clearUserInformation();

            } else if (GET_SERVER_ENV_ACTION.equals(this.action)) {
                sendServerEnv();
            } else if (GET_USER_FACE_INFO_ACTION.equals(this.action)) {

                // Face capture needs the camera and both storage permissions. Without them, the
                // request is pending and nothing else happens in this call.
                if (checkPermissions(1007, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    startFaceCapture();
                }

            } else if (GET_MAP_NAVIGATION_ACTION.equals(this.action)) {
                openMapNavigation();

            } else if (USER_LOGIN_ACCOUNT_ACTION.equals(this.action)) {
                loginByPassword();

            } else if (SHARE_ACTION.equals(this.action)) {
                share();
            } else if (GET_IMG_FILE_ACTION.equals(this.action)) {
                if (checkPermissions(1004, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    showImagePickerDialog();
                }
            } else if (OPEN_PERIPHERAL_SERVICES_ACTION.equals(this.action)) {
                // Checks the GPS provider before the permission. A device with GPS switched off
                // gets the toast, and no permission dialog is shown.
                LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                boolean ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (ok) {
                    // 判断定位权限是否打开
                    if (checkPermissions(1001, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        Intent intent1 = new Intent(activity, CircumServiceSassActivity.class);
                        intent1.putExtra("args", args.toString());
                        activity.startActivity(intent1);
                        activity.overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                    } else {
                        ToastUtil.showShort("定位权限未开启，请再次尝试");
                    }
                } else {
                    Toast.makeText(activity, "系统检测到未开启GPS定位服务,请开启", Toast.LENGTH_SHORT).show();
                }
            } else if (GET_LOCATION_ACTION.equals(this.action)) {
                // A missing location permission triggers the request and shows the GPS toast. The
                // location starts only on the replay after the permission is granted.
                if (checkPermissions(1002, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    startLocation();
                } else {
                    Toast.makeText(activity, "系统检测到未开启GPS定位服务,请开启", Toast.LENGTH_SHORT).show();
                }
            } else if (INVITE_FRIENDS_IMG_ACTION.equals(this.action)) {
                if (checkPermissions(1003, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    saveQrCodeImage();
                }

            } else if (INVITE_FRIENDS_ACTION.equals(this.action)) {
                inviteFriends();

            } else if (GET_GUIDE_SCREEN_ACTION.equals(this.action)) {
                getGuideScreen();

            } else if (JUMP_THIRD_PARTY_ACTION.equals(this.action)) {//兑吧
                jumpToThirdParty();

            } else if (OPEN_AD_URL_ACTION.equals(this.action)) { // 公告开启的url
                openAdUrl();

            } else if (JUMP_FREE_BOOK_ACTION.equals(this.action)) {//免费借书
                openFreeBook();

            } else if (JUMP_SHELF_LIFE_ACTION.equals(this.action)) {//货架
                openShelfLifeActivity();

            } else if (JUMP_SORT_ACTION.equals(this.action)) {//扫码分类
                // Request code 48 sends the result to onActivityResult. There, the "methodName"
                // extra picks which web page function to call.
                Intent intent = new Intent(activity, ClassifyHelperActivity.class);
                cordova.startActivityForResult(this, intent, 48);
                activity.overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);

            } else if (JUMP_THIRD_PARTY_LINKS_ACTION.equals(this.action)) {

                // optString gives an empty string when index 0 is missing. In that case no screen
                // is opened.
                String uri = args.optString(0);
                if (!TextUtils.isEmpty(uri)) {
                    Intent intent = new Intent(activity, HeadLineDetailActivity.class);
                    intent.putExtra("flag", "cordova");//确定什么地方传过去的数据
                    intent.putExtra("uri", uri);
                    activity.startActivity(intent);
                }

            } else if (JUMP_IDLE_GOODS_ACTION.equals(this.action)) {
                Intent intent = new Intent(activity, IdleGoodHomeActivity.class);
                activity.startActivity(intent);

            } else if (JUMP_JF_MISSION_ACTION.equals(this.action)) {//积分任务，积分排行榜
                // Request code 49. onActivityResult reacts to two specific "methodName" values
                // from this screen.
                Intent intent = new Intent(activity, IntegralTaskActivity.class);
                cordova.startActivityForResult(this, intent, 49);
                activity.overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);

            } else if (JUMP_YZBD_ACTION.equals(this.action)) {//业主绑定
                Intent intent = new Intent(activity, OwnerBinderActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);

            } else if (JUMP_YZBD_FIX_ACTION.equals(this.action)) {//修改业主绑定
                Intent intent = new Intent(activity, OwnerInfoUpdateActivity.class);
                // Request code 50. onActivityResult reads the "message" extra when this screen
                // closes.
                cordova.startActivityForResult(this, intent, 50);
                activity.overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);

            } else if (JUMP_CLASSIFY_GAME_ACTION.equals(this.action)) {//分类大闯关
                Intent intent = new Intent(activity, SassClassifyGameRuleActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);

            }
            // 其余指令（含未知指令）均返回已处理
            success = true;
        }
        return success;

    }

    /**
     * Request code 32. When this screen finishes with RESULT_OK, onActivityResult calls a
     * JavaScript function with a fixed argument.
     */
    private void openShelfLifeActivity() {
        Intent intent = new Intent(activity, ShelfLifeActivity.class);
        cordova.startActivityForResult(this, intent, 32);
    }

    /**
     * Reads "id" from the first argument object and passes it on. No callback is sent back to
     * JavaScript.
     */
    private void openFreeBook() {
        String userId = args.optJSONObject(0).optString("id");
        YueMengUtils.openYueMeng(userId);
    }

    /**
     * Reads "url" from the first argument object. An empty value opens nothing.
     */
    private void openAdUrl() {
        String url = args.optJSONObject(0).optString("url");
        if (!TextUtils.isEmpty(url)) {
            openDuiBaUrl(url);
        }
    }

    /**
     * Chooses an endpoint based on "type". "store" sends only the account id, under the key
     * tenantAccountId. "freestore" sends tenantaccountid in lower case plus "signruleid". Both
     * share the same response handling.
     */
    private void jumpToThirdParty() {
        JSONObject jsonObject = args.optJSONObject(0);
        String type = jsonObject.optString("type");
        String signruleid = jsonObject.optString("signruleid");
        if ("store".equals(type)) {
            Map<String, String> map = new HashMap<>();
            map.put("tenantAccountId", CacheUtils.getString(activity, "tenantaccountid"));
            // The account id comes from the cache that saveLoginUser fills. When nobody is logged
            // in, it is whatever CacheUtils returns for a missing key.
            HttpRequests.getWithParams(activity, ApiUrls.duibaFreeLoginUrl, StringUtils.formatMap(map), new ResultCallback2<DuiBaUrlBean>() {
                @Override
                public void onResponse(DuiBaUrlBean o, int i) {
                    handleResponse(o, i);
                }

                public void handleResponse(DuiBaUrlBean response, int id) {
                    // Only the code "000000" counts as success, and then only a non-empty URL is
                    // opened. Any other code calls the page's gotonewsdetailpage function with no
                    // argument.
                    if ("000000".equals(response.code)) {
                        String url = response.getDataBean().getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            openDuiBaUrl(url);
                        }
                    } else {//返回非首页
                        // Runs JavaScript by loading a javascript: URL. The function must exist on
                        // the page currently loaded.
                        webView.loadUrl("javascript:gotonewsdetailpage()");

                    }
                }
            });

        } else if ("freestore".equals(type)) {
            // This map uses the lower-case key tenantaccountid, unlike the "store" branch. The two
            // endpoints expect different parameter names, so keep them apart.
            Map<String, String> map = new HashMap<>();
            map.put("tenantaccountid", CacheUtils.getString(activity, "tenantaccountid"));
            map.put("signruleid", signruleid);
            HttpRequests.getWithParams(activity, ApiUrls.freeLoginUrlGetUrl, StringUtils.formatMap(map), new ResultCallback2<DuiBaUrlBean>() {
                @Override
                public void onResponse(DuiBaUrlBean o, int i) {
                    handleResponse(o, i);
                }

                public void handleResponse(DuiBaUrlBean response, int id) {
                    if ("000000".equals(response.code)) {
                        String url = response.getDataBean().getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            openDuiBaUrl(url);
                        }
                    } else {//返回非首页
                        webView.loadUrl("javascript:gotonewsdetailpage()");

                    }
                }
            });
        } else {
            ToastUtil.showShort("类型错误");
        }
    }

    /**
     * 打开兑吧
     */
    private void openDuiBaUrl(String url) {
        // Opens the in-app page screen and passes the URL in the "duiba_url" extra.
        activity.startActivity(new Intent()
                .putExtra("duiba_url", url)
                .setClass(activity, DuiBaActivity.class));

    }

    /**
     * Tracks whether the guide screen has been shown. The first call returns 0 and stores 1. Every
     * later call returns 1, because the counter is only raised from 0.
     */
    private void getGuideScreen() {
        int guidescreen = CacheUtils.getInt(activity, "getguidescreen");
        if (guidescreen == 0) {
            CacheUtils.putInt(activity, "getguidescreen", guidescreen + 1);
        }
        // Answers with the value read before the update, so JavaScript sees 0 exactly once.
        callbackContext.success(guidescreen);

    }

    /**
     * Writes an image given as a base64 string with a comma-separated prefix to ercode.png at the
     * root of external storage. It then adds the image to the media store and asks the media
     * scanner to index the file. A toast reports the result.
     */
    public void saveQrCodeImage() {
        String imgString = args.optString(0);
        // Keeps everything from the first comma onward, which removes a prefix such as a data-URL
        // header. The argument must contain a comma.
        imgString = imgString.substring(imgString.indexOf(","));
        // Fixed file name, so each save replaces the previous image.
        String imgPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ercode.png";
        //保存图片到本地
        File appDir = new File(imgPath);
        if (!appDir.exists()) {
            //如果文件不存在，则创建
            try {
                appDir.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (imgString == null) {
            ToastUtil.showShort("保存失败");
        } else {
            try {
                byte[] b = Base64.decode(imgString, Base64.DEFAULT);
                for (int i = 0; i < b.length; ++i) {
                    if (b[i] < 0) {//调整异常数据
                        b[i] += 256;
                    }
                }

                //写入图片文件
                OutputStream outputStream = new FileOutputStream(imgPath);
                // Closes the stream in finally, so a failed write does not leave the file handle
                // open.
                try {
                    outputStream.write(b);
                    outputStream.flush();
                } finally {
                    outputStream.close();
                }
                // The success toast appears once the file is written, before it is added to the
                // gallery.
                ToastUtil.showShort("保存成功");
                try {

                    // Copies the file into the media store. A FileNotFoundException here returns
                    // early and skips the scanner broadcast below.
                    MediaStore.Images.Media.insertImage(activity.getContentResolver(), appDir.getAbsolutePath(), appDir.getName(), null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
                // 最后通知图库更新
                Uri uri = Uri.fromFile(appDir);
                // A scanner broadcast for the file URI makes the gallery pick up the file written
                // to external storage.
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Built the first time it is needed and then reused. Its click listener therefore lives across
     * calls and reads the plugin's fields at click time.
     */
    private DialogUtils imageDialog;

    /**
     * Shows a bottom sheet offering camera or gallery. The chosen image goes through
     * onActivityResult (codes 2 and 23), then handleImageUri, then optional compression, then
     * uploadImage, which answers imageCallbackContext.
     */
    private void showImagePickerDialog() {
        imageCallbackContext = callbackContext;
        int imgType = 0;

        JSONObject jsonObject = args.optJSONObject(0);
        // Reset on each call, so an earlier call's "compressiontype" cannot carry over when this
        // call sends no argument object.
        compressionType = 0;
        if (jsonObject != null) {
            imgType = jsonObject.optInt("getimgtype");
            compressionType = jsonObject.optInt("compressiontype");
        }

        if (null == imageDialog) {
            imageDialog = DialogUtils.builder().setContentView(R.layout.dialog_bottom)
                    .setAnim(R.style.BottomWindowAnimStyle)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismisses the dialog before handling any button. The item_clear view
                            // is registered for clicks but has no case in the switch, so tapping
                            // it only closes the dialog.
                            WindowPureUtils.onDialogDestory(imageDialog);
                            switch (v.getId()) {
                                case R.id.item_camera:
                                    //点击拍照
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    cordova.startActivityForResult(MyPlugin.this, intent, 2);
                                    break;
                                case R.id.item_image:
                                    //点击图库
                                    Intent intent_image = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    cordova.startActivityForResult(MyPlugin.this, intent_image, 23);
                                    break;
                            }
                        }
                    }).buildDialog(activity)
                    .setClick(R.id.item_camera, R.id.item_image, R.id.item_clear)
                    .setSplace(1f, 0f, Gravity.BOTTOM);
        }
        // Applies this call's "getimgtype" value, which defaults to 0, before showing the reused
        // dialog.
        imageDialog.setViewGone(imgType);
        imageDialog.show();
    }


    /**
     * Returns true on API levels below 23, or when every listed permission is already held.
     * Otherwise it saves the current action, args and callback as pending, requests only the
     * missing permissions, and returns false. Example: asking for CAMERA, WRITE and READ with only
     * CAMERA held requests a two-element array of the two storage permissions.
     */
    private boolean checkPermissions(int requestCode, String... permissions) {
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> list = new ArrayList<String>();
            String[] closePermission;
            for (int i = 0; i < permissions.length; i++) {
                if (!PermissionHelper.hasPermission(this, permissions[i])) {
                    list.add(permissions[i]);
                }
            }
            // Copies the missing permissions into an array, because requestPermissions takes a
            // String array.
            if (list.size() > 0) {
                closePermission = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    closePermission[i] = list.get(i);
                }
                // Saves the current call so it can be replayed. A later missing-permission call
                // replaces it, so only the most recent pending action is remembered.
                pendingAction = action;
                pendingArgs = args;
                pendingCallbackContext = callbackContext;
                PermissionHelper.requestPermissions(this, requestCode, closePermission);
                return false;
            }
        }
        return true;
    }

    /**
     * Stores the five share fields under fixed cache keys, then shares a web page with the same
     * values. A missing field becomes an empty string through optString.
     */
    public boolean share() {
        JSONObject jsonObject = args.optJSONObject(0);
        String mTitle = jsonObject.optString("mTitle");
        String mShareTitle = jsonObject.optString("mShareTitle");
        String mShareDescription = jsonObject.optString("mShareDescription");
        String mShareURL = jsonObject.optString("mShareURL");
        String mShareIMG = jsonObject.optString("mShareIMG");
        CacheUtils.putString(activity, "title", mTitle);
        CacheUtils.putString(activity, "share_title", mShareTitle);
        CacheUtils.putString(activity, "share_description", mShareDescription);
        CacheUtils.putString(activity, "share_url", mShareURL);
        CacheUtils.putString(activity, "share_img", mShareIMG);
        ShareHelper.getInstance().shareWeb(activity, mTitle, mShareTitle, mShareDescription, mShareURL, mShareIMG);
        return true;
    }

    /**
     * Shares the same five fields as share, but passes the web view too, and does not cache
     * anything.
     */
    private boolean inviteFriends() {
        JSONObject jsonObject = args.optJSONObject(0);
        ShareHelper.getInstance().shareWebWithBoard(activity, webView, jsonObject.optString("mTitle"),
                jsonObject.optString("mShareTitle"), jsonObject.optString("mShareDescription"),
                jsonObject.optString("mShareURL"), jsonObject.optString("mShareIMG"));
        return true;
    }

    /**
     * Shows a modal dialog with the arguments flattened to text. Brackets and double quotes are
     * removed, so ["a","b"] is shown as a,b.
     */
    private boolean showJsMessageDialog() {
        String value = this.args.toString();
        value = value.replace("[", "");
        value = value.replace("]", "");
        value = value.replace("\"", "");
        // setCancelable(false) means the dialog closes only through one of its two buttons.
        new AlertDialog.Builder(activity).setTitle("提示")
                .setMessage("接收到js的数据： " + value)
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Cancel closes the host activity and then calls the page's
                                // nativeCallJs function. If the web view is null, it only logs.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (webView != null) {
                                            activity.finish();
                                            webView.loadUrl("javascript:nativeCallJs('取消按钮回复: Android调用js方法')");//调用js里声明的方法

                                        } else {
                                            Log.d(TAG, "webViewCallJavascript: mwebview is null !");
                                        }
                                    }
                                });

                            }
                        })
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Reads the callbackContext field when the button is pressed. It
                                // therefore answers whichever call ran execute most recently.
                                callbackContext.success("确定按钮回复: 收到了，谢谢!");
                            }
                        }).setCancelable(false).show();
        return true;
    }

    /**
     * The lint warning is suppressed because execute asks for CALL_PHONE through checkPermissions
     * before it calls this method.
     */
    @SuppressLint("MissingPermission")
    private boolean callPhone() {
        // Turns the argument array into a bare string. ["5551234"] becomes 5551234. With several
        // elements the commas stay in the string, and the phone-number check then decides.
        String value = args.toString().replace("[", "").replace("]", "").replace("\"", "");
        // A string that fails the global phone-number check returns false without dialing. execute
        // passes that false on to Cordova.
        if (!PhoneNumberUtils.isGlobalPhoneNumber(value)) {
            return false;
        }
        // ACTION_CALL dials right away rather than opening the dialer, which is why CALL_PHONE is
        // required.
        Intent intentCall = new Intent(Intent.ACTION_CALL);
        intentCall.setData(Uri.parse("tel:" + value));
        activity.startActivity(intentCall);
        return true;
    }

    /**
     * Strips the argument array the same way callPhone does. After the phone-number check, it
     * opens an SMS composer addressed to the number with an empty body. It never sends a message
     * itself.
     */
    private boolean sendSms() {
        String value = args.toString().replace("[", "").replace("]", "").replace("\"", "");
        boolean valid = PhoneNumberUtils.isGlobalPhoneNumber(value);
        if (valid) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + value));
            intent.putExtra("sms_body", "");
            activity.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Checks whether a package name exactly matches one in the installed-package list that the
     * package manager returns. It goes through the list one by one and stops at the first match.
     */
    private boolean isAppInstalled(String uri) {
        PackageManager pm = activity.getPackageManager();
        boolean installed = false;
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        if (packages != null) {
            for (PackageInfo packageInfo : packages) {
                if (packageInfo.packageName.equals(uri)) {
                    installed = true;
                    break;
                }
            }
        }
        return installed;
    }

    /**
     * Answers with the server hosts and a version string as one JSON object. A failed put leaves
     * that key out, but the object is still sent.
     */
    private void sendServerEnv() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("htmlhost", ApiUrls.portalUrl);
            jsonObject.put("htmlthirdhost", ApiUrls.thirdPartyUrl);
            jsonObject.put("htmlapphost", ApiUrls.accountUrl);
            jsonObject.put("version", "5.0.8.7");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, jsonObject);
        // Keeping the callback open lets the same JavaScript callback receive further results.
        pluginResult.setKeepCallback(true); // Keep callback

        callbackContext.sendPluginResult(pluginResult);
    }


    // 导航终点地址及当前位置
    private String address;
    /**
     * Written by openMapNavigation together with the destination fields declared below, and read
     * when a map app is chosen.
     */
    private double nowLatitude, nowLongitude;

    /**
     * 开启地图导航
     */
    public void openMapNavigation() {
        // Reads the destination from the first argument object, then offers two map apps in an
        // action sheet. Tapping one checks that the app is installed and opens its route screen
        // with the destination.
        final List<String> mItem = new ArrayList<>();
        mItem.add("百度地图");
        mItem.add("高德地图");
        // 获取传递过来的经纬度
        try {
            // getJSONObject and getString throw when something is missing. The remaining reads are
            // then skipped, and the fields keep their values from the previous call, but the sheet
            // is still shown.
            JSONObject jsonObject = args.getJSONObject(0);
            // The value is thrown away, but a missing "name" key still throws here. That stops all
            // the assignments below it.
            jsonObject.getString("name");
            latitude = jsonObject.getDouble("latitude");
            longitude = jsonObject.getDouble("longitude");
            address = jsonObject.getString("address");
            nowLatitude = jsonObject.getDouble("nowlat");
            nowLongitude = jsonObject.getDouble("nowlng");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Item order decides the labels. The click handler compares the tapped row's label text,
        // not its position, so the strings here and below must match.
        final ActionSheetDialog actionSheetDialog = new ActionSheetDialog(activity, mItem.toArray(new String[mItem.size()]), null);
        actionSheetDialog.isTitleShow(false);
        actionSheetDialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Assumes the row layout has the label TextView as child index 1.
                TextView textView = (TextView) ((ViewGroup) view).getChildAt(1);
                String name = textView.getText().toString();
                if (name.equals("百度地图")) {
                    // Checks the exact package name before building the intent. Without the app,
                    // the user gets a toast and the sheet stays open.
                    if (!isAppInstalled("com.baidu.BaiduMap")) {
                        Toast.makeText(activity, "请先下载百度地图", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent();
                    // Builds a walking-direction URI. The destination is given as
                    // "latitude,longitude" and the name is URL-encoded, so spaces and other
                    // reserved characters in the address survive.
                    intent.setData(Uri.parse("baidumap://map/direction" +
                                    "?destination=latlng:" + latitude + "," + longitude +
                                    "|name:" + Uri.encode(address) +        //终点
                                    "&mode=walking"           //导航路线方式
                    ));
                    intent.setPackage("com.baidu.BaiduMap");
                    activity.startActivity(intent); //启动调用
                } else {
                    if (!isAppInstalled("com.autonavi.minimap")) {
                        Toast.makeText(activity, "请先下载高德地图", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The second app takes coordinates in a different system, so the stored
                    // destination is converted first. The first app gets the raw values.
                    LatLng latLng = convertBd09ToGcj02(new LatLng(latitude, longitude));
                    // Only the destination fields are filled in. The start fields are left empty.
                    Intent intent = new Intent("android.intent.action.VIEW",
                            Uri.parse("amapuri://route/plan/?sid=BGVIS1&slat=&slon=&sname=&did=BGVIS2" +
                                    "&dlat=" + latLng.latitude +
                                    "&dlon=" + latLng.longitude +
                                    "&dname=" + Uri.encode(address) +
                                    "&dev=0&t=2"));
                    intent.setPackage("com.autonavi.minimap");
                    activity.startActivity(intent);
                }
                // Dismissal happens only after a successful launch. The early returns for a
                // missing app skip it.
                actionSheetDialog.dismiss();
            }
        });

        actionSheetDialog.show();
    }

    /**
     * 百度坐标(BD-09)转高德坐标(GCJ-02)
     */
    public static LatLng convertBd09ToGcj02(LatLng bd) {
        // Shifts the input by fixed offsets, converts it to a radius and angle, adds a small sine
        // correction to the radius and a small cosine correction to the angle, and converts back.
        // Example: lng 0.0065, lat 0.006 gives x = y = 0, z = 0, theta = -0.000003, and so the
        // result (0, 0).
        double x = bd.longitude - 0.0065, y = bd.latitude - 0.006;
        // Radius from the shifted origin, minus a correction that depends on the sine of the
        // shifted latitude.
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        // atan2 keeps the correct quadrant for negative x or y. The correction depends on the
        // cosine of the shifted longitude.
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        // Converts back from polar to Cartesian. The x axis carries longitude and the y axis
        // carries latitude, which is why the LatLng constructor gets (lat, lng).
        double lng = z * Math.cos(theta);
        double lat = z * Math.sin(theta);
        return new LatLng(lat, lng);
    }

    /**
     * Reads the phone number, verification code and community id, then starts registration. A
     * missing key skips the request entirely, and the method still returns true.
     */
    private boolean registerUser() {

        try {
            JSONObject jsonObject = args.getJSONObject(0);
            String tel = jsonObject.getString("sjhm");
            String code = jsonObject.getString("yzm");
            String cityId = jsonObject.getString("communityid");
            registerAndLogin(tel, code, cityId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Caches the logged-in user and binds push notifications. All required keys are read before
     * anything is written, so a missing one aborts with the cache unchanged. "tenantgroupid" is
     * optional and is stored as an empty string when absent.
     */
    private void saveLoginUser() {
        try {
            JSONObject jsonObject = args.getJSONObject(0);
            String tenantaccountid = jsonObject.getString("tenantaccountid");
            String tenantid = jsonObject.getString("tenantid");
            String zhnc = jsonObject.getString("zhnc");
            String sjhm = jsonObject.getString("sjhm");
            String token = jsonObject.getString("token");
            String userType = jsonObject.getString("userType");
            String tenantgroupid = jsonObject.optString("tenantgroupid");

            CacheUtils.putString(activity, "tenantaccountid", tenantaccountid);
            CacheUtils.putString(activity, "tenantgroupid", tenantgroupid);
            CacheUtils.putString(activity, "tenantid", tenantid);
            CacheUtils.putString(activity, "zhnc", zhnc);
            CacheUtils.putString(activity, "sjhm", sjhm);
            CacheUtils.putString(activity, "token", token);
            CacheUtils.putString(activity, "userType", userType);
            // Binds only after the account id has been cached, so later requests can read it.
            bindJPush(tenantaccountid);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the push registration id together with the account id to the server. Nothing is sent
     * when either one is empty. The null callback means the response is ignored.
     */
    private void bindJPush(String tenantaccountid) {

        String registrationID = JPushUtils.getRegistrationID(activity);

        Log.d("1111", tenantaccountid + "   " + registrationID);
        if (!TextUtils.isEmpty(tenantaccountid) && !TextUtils.isEmpty(registrationID)) {
            // 前台运行时登录触发推送绑定
            JpushBindRequest jpushBindRequest = new JpushBindRequest();
            jpushBindRequest.setRegistrationId(registrationID);
            jpushBindRequest.setTenantaccountid(tenantaccountid);
            HttpRequests.postJson(activity, ApiUrls.bindRegistrationIdUrl,
                    new Gson().toJson(jpushBindRequest), (ResponseCallback) null);
        }
    }

    /**
     * Answers with an empty string when no account id is cached. Otherwise it returns an object
     * with five cached fields. userType and tenantgroupid are not included.
     */
    private void getUserInformation() {
        String tenantaccountid = CacheUtils.getString(activity, "tenantaccountid");
        if (TextUtils.isEmpty(tenantaccountid)) {
            callbackContext.success("");

        } else {
            // Each value is read from the cache again. The account id is the same one checked
            // above.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("tenantaccountid", CacheUtils.getString(activity, "tenantaccountid"));
                jsonObject.put("tenantid", CacheUtils.getString(activity, "tenantid"));
                jsonObject.put("zhnc", CacheUtils.getString(activity, "zhnc"));
                jsonObject.put("sjhm", CacheUtils.getString(activity, "sjhm"));
                jsonObject.put("token", CacheUtils.getString(activity, "token"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            callbackContext.success(jsonObject);
        }
    }

    // 导航终点经纬度
    private double latitude, longitude;

    /**
     * Logs out locally by emptying six cached keys and the web view's back history. It does not
     * answer the JavaScript callback.
     */
    private void clearUserInformation() {
        CacheUtils.putString(activity, "tenantaccountid", "");
        CacheUtils.putString(activity, "tenantid", "");
        CacheUtils.putString(activity, "zhnc", "");
        CacheUtils.putString(activity, "sjhm", "");
        CacheUtils.putString(activity, "token", "");
        CacheUtils.putString(activity, "userType", "");
        webView.clearHistory();
    }

    /**
     * Verification-code login. If the JSON is incomplete, the phone number and code stay empty
     * strings, and login then takes the password branch.
     */
    private boolean loginByCode() {
        String tel = "";
        String code = "";
        try {
            JSONObject jsonObject = args.getJSONObject(0);
            tel = jsonObject.getString("sjhm");
            code = jsonObject.getString("yzm");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        login(tel, code, null);
        return true;
    }

    /**
     * Account-and-password login. The null code makes login take its password branch.
     */
    private boolean loginByPassword() {
        String account = "";
        String pwd = "";
        try {
            JSONObject jsonObject = args.getJSONObject(0);
            account = jsonObject.getString("account");
            pwd = jsonObject.getString("pwd");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        login(account, null, pwd);
        return true;
    }

    /**
     * Picks the login mode based on whether code is empty. Example: code "1234" sends SystemType
     * loginByCode with telNo and code. Code null or "" sends loginCheck with the MD5 of pwd. Both
     * modes add the push registration id.
     */
    private void login(String account, String code, String pwd) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(code)) {
            //根据验证码登录
            map.put("SystemType", "loginByCode");
            map.put("telNo", account);
            map.put("code", code);

        } else {
            //根据账号密码登录
            map.put("SystemType", "loginCheck");
            map.put("telNo", account);
            // Only the MD5 of the password is sent, never the plain text.
            map.put("password", MD5Utils.MD5(pwd));
        }
        map.put("jpushId", JPushInterface.getRegistrationID(activity));
        HttpRequests.postWithParams(
                ApiUrls.loginUrl, StringUtils.formatMap(map), new ResponseCallback<ApiResponse2<UserInfoBean>>() {
                    @Override
                    public void onResponse(ApiResponse2<UserInfoBean> o, int i) {
                        handleLoginResponse(o, i);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    public void handleLoginResponse(ApiResponse2<UserInfoBean> response, int id) {
                        // A response code of 1 means success. Any other code shows the server's
                        // message as a toast.
                        if (response.code != 1) {
                            Toast.makeText(activity, response.msg, Toast.LENGTH_SHORT).show();
                        } else {
                            UserInfoBean userInfoBean = response.data;
                            if (userInfoBean == null) {
                                Toast.makeText(activity, "服务器数据异常", Toast.LENGTH_SHORT).show();
                            } else {
                                // After a successful login, userType is always set to "2" before
                                // the user data is saved.
                                CacheUtils.putString(activity, "userType", "2");
                                saveUserInfo(userInfoBean);
                                Intent intent = new Intent();
                                intent.setClass(activity, MainActivity.class);
                                activity.startActivity(intent);
                                activity.overridePendingTransition(R.anim.slide_top_in, R.anim.slide_bottom_out);
                                // Finishes the current activity after starting MainActivity, so
                                // Back does not return to the login page.
                                activity.finish();
                            }

                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

    /**
     * 16 random bytes encoded as URL-safe base64 with no padding and no line breaks, which always
     * gives 22 characters.
     */
    private static String randomPassword() {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        return Base64.encodeToString(bytes, Base64.NO_WRAP | Base64.NO_PADDING | Base64.URL_SAFE);
    }

    /**
     * Registers with a new random password, sending only its MD5. On a response code of 1, it logs
     * in with the same password. Any other code shows the server's message.
     */
    private void registerAndLogin(String account, String code, String cityId) {
        // Stored in a field because loginAfterRegister runs in a later callback and must hash the
        // same value again.
        registerPwd = randomPassword();
        String pwd = MD5Utils.MD5(registerPwd);
        RegisterJsonBean jsonBean = new RegisterJsonBean();
        jsonBean.setSystemType("register");
        jsonBean.setCity(cityId);
        jsonBean.setTelNo(account);
        jsonBean.setCode(code);
        jsonBean.setPassword(pwd);
        String json = new Gson().toJson(jsonBean);
        Log.e("df", "json: " + json);
        OkhttpUtilis utilis = new OkhttpUtilis();
        utilis.postOkhttp(ApiUrls.loginUrl, activity, json);
        // Parses the raw response with Gson. The response must be JSON matching RegisterBean.
        utilis.setResponse(new OkhttpUtilis.ResponseListner() {
            @Override
            public void onOkhttpResponse(String response, int id) {
                Log.e("df", "onOkhttpResponse: " + response);
                RegisterBean bean = new Gson().fromJson(response, RegisterBean.class);
                if (bean.getCode() == 1) {
                    loginAfterRegister(account);
                } else {
                    Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Logs in with the password made during registration. On code 1 it saves the UserInfoBean2
     * data and opens MainActivity, the same way login does.
     */
    private void loginAfterRegister(String account) {
        //根据手机号注册密码登录
        Map<String, String> map = new HashMap<>();
        map.put("SystemType", "loginCheck");
        map.put("telNo", account);
        // Must produce the same hash as registerAndLogin sent, which holds as long as registerPwd
        // has not changed in between.
        map.put("password", MD5Utils.MD5(registerPwd));
        map.put("jpushId", JPushInterface.getRegistrationID(activity));
        HttpRequests.postWithParams(
                ApiUrls.loginUrl, StringUtils.formatMap(map), new ResponseCallback<ApiResponse2<UserInfoBean2>>() {
                    @Override
                    public void onResponse(ApiResponse2<UserInfoBean2> o, int i) {
                        handleRegisterResponse(o, i);
                    }

                    public void handleRegisterResponse(ApiResponse2<UserInfoBean2> response, int id) {
                        if (response.code != 1) {
                            Toast.makeText(activity, response.msg, Toast.LENGTH_SHORT).show();
                        } else {
                            CacheUtils.putString(activity, "userType", "2");
                            saveUserAndGoMain(response.data);
                        }
                    }
                });
    }

    /**
     * Saves the user through the CacheUtils overload that takes UserInfoBean2, then replaces the
     * current activity with MainActivity.
     */
    private void saveUserAndGoMain(UserInfoBean2 data) {
        CacheUtils.saveUserInfo(activity, data);
        Intent intent = new Intent();
        intent.setClass(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_top_in, R.anim.slide_bottom_out);
        activity.finish();
    }

    /**
     * scan qr Code
     */
    public void scan() {
        // Saved so that onActivityResult can answer this call even if other execute calls happen
        // while the scanner is open.
        scanCallbackContext = callbackContext;
        Intent intentScan = new Intent(SCAN_INTENT_ACTION);
        intentScan.addCategory(Intent.CATEGORY_DEFAULT);
        //限定由本应用处理
        intentScan.setPackage(this.cordova.getActivity().getApplicationContext().getPackageName());
        // Passing this plugin makes Cordova send the result to this plugin's onActivityResult.
        this.cordova.startActivityForResult(this, intentScan, SCAN_REQUEST_CODE);

    }

    /**
     * FACE_Capture
     */
    public void startFaceCapture() {
        // Saved for onActivityResult, which answers with 0 or 1 and keeps the callback open.
        faceCallbackContext = callbackContext;

        //获得是否是验证第一步的值
        int hasface = 0;
        // Defaults to 0 when the argument object or the "hasface" key is missing.
        try {
            hasface = args.getJSONObject(0).getInt("hasface");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(FACE_INTENT_ACTION);
        intent.putExtra("hasface", hasface);//是否是验证第一步
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage(this.cordova.getActivity().getApplicationContext().getPackageName());
        // Limited to this app's package, like the scan intent, and returned through
        // onActivityResult under FACE_REQUEST_CODE.
        this.cordova.startActivityForResult(this, intent, FACE_REQUEST_CODE);


        activity.overridePendingTransition(R.anim.slide_top_in, R.anim.slide_bottom_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Dispatches on the request code given when each activity was started. Codes 2, 23 and 25
        // feed the image upload. Codes 32, 48, 49 and 50 call JavaScript functions in the web
        // view.
        if (requestCode == SCAN_REQUEST_CODE) {
            // -1 is the value of Activity.RESULT_OK. An empty or missing "result_string" sends no
            // answer at all.
            if (intent != null && resultCode == -1) {
                String code = intent.getStringExtra("result_string");
                if (!TextUtils.isEmpty(code)) {
                    scanCallbackContext.success(code);
                }
            }
        } else if (requestCode == FACE_REQUEST_CODE) {
            // Success maps to 0, and any other result code, including a cancel, maps to 1.
            int result = (resultCode == Activity.RESULT_OK) ? 0 : 1;
            PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, result);
            // Keeps the callback alive, so the same JavaScript callback can be answered by later
            // face captures.
            pluginResult.setKeepCallback(true); // Keep callback

            faceCallbackContext.sendPluginResult(pluginResult);
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK && intent != null) {
                //相机取得的是一张缩略图 所以还需要进行保存
                Bitmap bitmap = (Bitmap) intent.getExtras().get("data");
                // The camera returns only a thumbnail bitmap in the "data" extra. It is inserted
                // into the media store, and the returned content URI string is parsed so the
                // picked-file path can handle it.
                Uri mUri = Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, null, null));
                handleImageUri(mUri);
            }
        } else if (requestCode == 23) {
            if (resultCode == Activity.RESULT_OK && intent != null) {
                // A gallery pick returns a content URI that handleImageUri resolves to a file
                // path.
                Uri mUri = intent.getData();
                handleImageUri(mUri);
            }
        } else if (requestCode == 25) {
            if (resultCode == Activity.RESULT_OK && intent != null) {
                //拍照回来保存图片
                String pathResult = FileUtils.getFilePathByUri(activity, imageUri);
                // Resolves the path from the imageUri field and always compresses. It skips the
                // compressionType check that handleImageUri makes.
                compressImage(new File(pathResult));
            }
        } else if (requestCode == 32) {
            if (resultCode == Activity.RESULT_OK) {
                // Reacts only to RESULT_OK, with a fixed argument for the page function.
                webView.loadUrl("javascript:gotonewsdetailpage('预约回收')");
            }
        } else if (requestCode == 48 && intent != null) {
            // Only "scan" and "recycle" trigger a page call. Other values do nothing.
            String methodName = intent.getStringExtra("methodName");
            if (methodName.equals("scan")) {//扫码投递
                webView.loadUrl("javascript:gotonewsdetailpage('扫码投递')");

            } else if (methodName.equals("recycle")) {//预约回收

                webView.loadUrl("javascript:gotonewsdetailpage('预约回收')");
            }

        } else if (requestCode == 49 && intent != null) {
            // Only these two exact strings trigger a page call.
            String methodName = intent.getStringExtra("methodName");
            if (methodName.equals("每日一袋")) {
                webView.loadUrl("javascript:gotonewsdetailpage('每日一袋')");

            } else if (methodName.equals("分类答题")) {

                webView.loadUrl("javascript:gotonewsdetailpage('分类答题')");
            }

        } else if (requestCode == 50 && intent != null) {//修改完成，去登陆页面
            // Only the exact message "提交成功" calls the page function. Any other message does
            // nothing.
            String message = intent.getStringExtra("message");
            if (message.equals("提交成功")) {
                webView.loadUrl("javascript:gotonewsdetailpage('去登陆')");
            }
        }
    }

    /**
     * Turns a content URI into a file path. With compressionType 1 the file is uploaded as is.
     * Otherwise it is compressed first, and the compressed file is uploaded.
     */
    private void handleImageUri(Uri mUri) {
        String pathResult = FileUtils.getFilePathByUri(activity, mUri);
        if (compressionType == 1) {
            uploadImage(new File(pathResult));
        } else {
            compressImage(new File(pathResult));
        }
    }

    /**
     * Read by the request-code-25 branch of onActivityResult.
     */
    private Uri imageUri;

    /**
     * Gives up silently when the file cannot be created or already exists but is empty. In that
     * case no upload happens and imageCallbackContext is never answered.
     */
    private void compressImage(File imageFile) {
        if (!com.blankj.utilcode.util.FileUtils.createOrExistsFile(imageFile)) {
            return;
        }
        if (imageFile.length() <= 0) {
            return;
        }

        // Passes the file to the compression helper. The upload starts only from onSuccess, with
        // the file it delivers.
        FileManage.newInstance().reduceBitmap(activity, imageFile, 100, new ActivityCallback<File>(this) {
            @Override
            protected void onSuccess(File data) {
                uploadImage(data);
            }
        });
    }

    /**
     * Uploads one file as multipart data. It answers imageCallbackContext with the first element
     * of the "data" array when the code is "000000". Every other outcome, including bad JSON,
     * answers with an empty string.
     */
    private void uploadImage(File file) {
        if (!file.exists()) {
            Toast.makeText(activity, "文件路径不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
        OkhttpUtilis.okHttpSendMultiFile(ApiUrls.uploadListUrl, file, activity, null);
        okhttpUtilis.setFileResponseListner(new OkhttpUtilis.FileResponseListner() {
            @Override
            public void onOkhttpResponse(String response, int id) {
                // Any parse error is caught here, so the code after the try still runs and sends
                // the empty answer.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");

                    // Success needs both the code "000000" and a non-empty data array. The return
                    // stops the empty answer below from being sent as well.
                    if (code.equals("000000")) {
                        JSONArray ja = jsonObject.getJSONArray("data");
                        if (null != ja && ja.length() > 0) {
                            JSONObject json = ja.getJSONObject(0);
                            imageCallbackContext.success(json);
                            return;
                        }
                    }
                } catch (Exception e) {
                    //JSON解析出错
                }
                imageCallbackContext.success("");
            }
        });
    }

    /**
     * 保存用户账号信息
     */
    private void saveUserInfo(UserInfoBean data) {
        // Uses the CacheUtils overload for UserInfoBean, the type that the code-and-password login
        // returns.
        CacheUtils.saveUserInfo(activity, data);
    }

    /*********************************************************
     * 获取用户定位信息
     ********************************************************/
    private void startLocation() {
        //声明LocationClient类
        locationCallbackContext = callbackContext;
        // Stops the previous client and detaches the shared listener before replacing it.
        // Otherwise the old client could keep sending fixes to the same listener.
        if (locationClient != null) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(locationListener);
        }
        // Uses the application context, so the client is not tied to the activity's lifetime.
        locationClient = new LocationClient(MyApplication.getContext());
        //注册监听函数
        locationClient.registerLocationListener(locationListener);

        // setLocationOption configures the locationClient field, so it must run after the new
        // client is assigned and before start.
        setLocationOption();
        //开始定位
        locationClient.start();
    }

    /**
     * Asks for high-accuracy fixes in bd09ll coordinates, with address details, every 1000 ms. The
     * listener stops the client after its first fix, so each startLocation call gives one result.
     */
    private void setLocationOption() {
        //声明LocationClientOption对象
        LocationClientOption option = new LocationClientOption();
        //设置定位模式，高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置返回定位结果是百度经纬度，默认值:gcj02
        option.setCoorType("bd09ll");
        //设置发起定位请求的间隔时间为1000ms
        option.setScanSpan(1000);
        //设置是否使用gps
        option.setOpenGps(true);
        //设置是否当GPS有效时按照1S1次频率输出GPS结果
        option.setLocationNotify(true);
        //定位SDK内部是一个service，并放到了独立进程。
        //设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setIgnoreKillProcess(true);
        //设置是否收集Crash信息，默认收集，即参数为false
        option.SetIgnoreCacheException(false);
        //设置timeout
        option.setWifiCacheTimeOut(5 * 60 * 1000);
        option.setEnableSimulateGps(false);
        //设置是否需要地址信息，默认为无地址
        option.setIsNeedAddress(true);
        //设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationDescribe(true);

        // The options apply to this client only. A new client made by the next startLocation call
        // gets them again from this method.
        locationClient.setLocOption(option);

    }

    /**
     * Does nothing if any permission was denied. When all were granted, it runs the saved action
     * again with its saved arguments and callback.
     */
    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) throws JSONException {

        super.onRequestPermissionResult(requestCode, permissions, grantResults);
        // A single denial stops the replay, and pendingAction stays set.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // An empty results array, which can happen when the request is interrupted, does not
        // trigger a replay.
        if (pendingAction != null && grantResults.length > 0) {
            String resumeAction = pendingAction;
            pendingAction = null;
            // pendingAction is cleared before the replay. If the replay asks for permissions
            // again, checkPermissions can then record a fresh pending call.
            execute(resumeAction, pendingArgs, pendingCallbackContext);
        }

    }


    /**
     * 实现定位回调监听
     */
    public class LocationListener extends BDAbstractLocationListener {

        /**
         * Sends latitude, longitude and a nested city/district/province object to
         * locationCallbackContext, then stops the client. These local latitude and longitude hide
         * the plugin's navigation fields of the same name.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            double latitude = location.getLatitude();    //获取纬度信息
            double longitude = location.getLongitude();    //获取经度信息

            //{latitude:x,longitude:x,address:{city:x,district:x,province:x}}

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("latitude", latitude);
                jsonObject.put("longitude", longitude);
                JSONObject address = new JSONObject();
                address.put("city", location.getCity());
                address.put("district", location.getDistrict());
                address.put("province", location.getProvince());
                jsonObject.put("address", address);

                String s = jsonObject.toString();
                Log.e("jsonString", s);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, jsonObject);
            // Keeps the JavaScript callback open, so a later startLocation call can answer it
            // again.
            pluginResult.setKeepCallback(true); // Keep callback

            locationCallbackContext.sendPluginResult(pluginResult);

            // Stopping here turns the repeating 1000 ms request into a single fix per
            // startLocation call.
            locationClient.stop();
        }
    }


}
