/*
 * Runs the splash-screen startup chain: decide from the launch intent whether to continue, request
 * phone-state and fine-location permissions, take one location fix, then post a version check. The
 * version check either shows an update dialog or moves on to the flash-screen request. The update
 * dialog can report the user's choice, obtain install permission, download the APK with a progress
 * dialog and install it. The flash-screen response either opens FlashActivity or falls back to
 * goNext(). The fields location and imei are filled early in this chain and read by the later
 * requests, so the steps must run in this order.
 */
package lanranor.com.lyclassify.app;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.bean.FlashBean2;
import lanranor.com.lyclassify.app.bean.FlashRequest;
import lanranor.com.lyclassify.app.bean.JpushBindRequest;
import lanranor.com.lyclassify.app.bean.UpdateInfoNew;
import lanranor.com.lyclassify.app.bean.UpdateInfoNewJson;
import lanranor.com.lyclassify.app.bean.UpdateInfoSetJson;
import lanranor.com.lyclassify.base.Base2Activity;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.bean.BaseResponse2;
import lanranor.com.lyclassify.net.callback.FlashCallback;
import lanranor.com.lyclassify.net.callback.ResponseCallback;
import lanranor.com.lyclassify.net.callback.ResultCallback2;
import lanranor.com.lyclassify.jpush.JPushUtils;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.OkhttpUtilis;
import lanranor.com.lyclassify.utlis.SystemUtils;
import lanranor.com.lyclassify.utlis.click.ClickUtils;
import lanranor.com.lyclassify.utlis.window.dialog.utils.DialogUtils;
import lanranor.com.lyclassify.utlis.window.utils.WindowPureUtils;

import okhttp3.Call;

public class Splash2Activity extends Base2Activity {
    /**
     * Built lazily on the first update prompt and then reused, so a later show() redisplays the
     * same dialog.
     */
    private DialogUtils dialog;
    /**
     * Stays null when location permission is denied; checkUpdate and requestFlashAd then send
     * empty or no coordinates.
     */
    private BDLocation location;
    private ProgressDialog progressDialog;
    /**
     * Stays null unless READ_PHONE_STATE was granted; reportUpdateResult then omits it.
     */
    private String imei;
    /**
     * Created with the activity, so it posts to the main thread; the download callbacks use it to
     * reach that thread.
     */
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash2;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            checkPermissions();//用户授权
        } else {
            // A push-opened launch normally continues only when getCreatedActivityCount() is 1;
            // any other count closes the splash at once.
            boolean jpush = intent.getBooleanExtra("jpush", false);
            if (jpush) {
                if (MyApplication.getInstance().getCreatedActivityCount() == 1) {
                    checkPermissions();//用户授权
                } else {//否则直接关闭闪屏界面
                    finish();
                }
            } else {
                checkPermissions();//用户授权
            }
        }
    }

    //用户授权
    @SuppressLint("WrongConstant")
    private void checkPermissions() {
        // Both permissions already held: read the IMEI and locate; checkUpdate then runs from the
        // location callback.
        if (PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION)) {
            imei = getImei();
            startLocation();
        } else {
            PermissionUtils.permission(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            imei = getImei();
                            startLocation();
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            // Partial denial keeps whichever permission survived: without location
                            // the chain skips straight to the version check.
                            if (permissionsDenied != null && permissionsDenied.size() > 0) {
                                if (!permissionsDenied.contains(Manifest.permission.READ_PHONE_STATE)) {
                                    imei = getImei();
                                }
                                if (permissionsDenied.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                                    checkUpdate();
                                } else {
                                    startLocation();
                                }
                            } else {
                                checkUpdate();
                            }
                        }
                    }).request();
        }
    }

    //百度获取经纬度
    public void startLocation() {
        // Stops the client after the first fix, so checkUpdate runs once per location request.
        final LocationClient mLocationClient = new LocationClient(MyApplication.getContext());
        requestLocation(mLocationClient, new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                mLocationClient.stop();
                Splash2Activity.this.location = bdLocation;
                checkUpdate();
            }
        });
    }

    //检查服务器apk是否有更新
    private void checkUpdate() {
        UpdateInfoNewJson updateInfoNewJson = new UpdateInfoNewJson();
        // The bbh literal is also sent by reportUpdateResult, so both requests report one version.
        updateInfoNewJson.setIsNew("1");
        updateInfoNewJson.setSblx("20");
        updateInfoNewJson.setBbh("5.0.8.7");
        if (location != null) {
            // Longitude goes into the Jd field and latitude into the Wd field, sent as strings,
            // for example 116.4 gives "116.4".
            updateInfoNewJson.setTenantAccountGpsJd(location.getLongitude() + "");
            updateInfoNewJson.setTenantAccountGpsWd(location.getLatitude() + "");
        } else {
            updateInfoNewJson.setTenantAccountGpsJd("");
            updateInfoNewJson.setTenantAccountGpsWd("");
        }
        // The phone number is added only when a non-empty value is cached under "sjhm".
        String phone = CacheUtils.getString(Splash2Activity.this, "sjhm");
        if (!TextUtils.isEmpty(phone)) {
            updateInfoNewJson.setPhoneNumber(phone);
        }
        HttpRequests.postJson(this, ApiUrls.checkUrl, getGson().toJson(updateInfoNewJson), new ResultCallback2<UpdateInfoNew>() {
            @Override
            public void onResponse(UpdateInfoNew response, int id) {
                handleUpdateResponse(response, id);
            }

            private void handleUpdateResponse(UpdateInfoNew response, int id) {
                // The dialog opens only when code is "000000", data is present, bbdz is non-empty
                // and sfgx is 1. Every other response, and any network error, goes on to
                // requestFlashAd.
                if (response != null && response.code.equals("000000") && response.getData() != null) {
                    UpdateInfoNew.DataBean updateInfoNewData = response.getData();
                    String version = updateInfoNewData.getBbh();
                    String url = updateInfoNewData.getBbdz();
                    String content = updateInfoNewData.getBbsm();
                    int sfgx = updateInfoNewData.getSfgx();//是否更新版本
                    int qzgx = updateInfoNewData.getQzgx();//是否强制更新
                    String equipmentversionid = updateInfoNewData.getEquipmentversionid();
                    if (!TextUtils.isEmpty(url) && sfgx == 1) {
                        // A qzgx of 1 passes updata as true, so closing the dialog finishes the
                        // activity instead of continuing the startup.
                        showUpdateDialog(qzgx == 1 ? true : false, content, version, url, equipmentversionid);
                        return;
                    }
                }
                requestFlashAd();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                requestFlashAd();
            }
        });
    }

    //显示更新dialog
    private void showUpdateDialog(final boolean updata, String content, String version, String url, final String equipmentversionid) {
        if (dialog == null) {
            dialog = DialogUtils.builder().setContentView(R.layout.dialog_updata).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is torn down before either button is handled; a failed download
                    // later calls show() on it again.
                    WindowPureUtils.onDialogDestory(dialog);
                    if (ClickUtils.clickable(v)) {
                        switch (v.getId()) {
                            case R.id.updata_close:
                                // Closing is reported with close=true. When updata is false,
                                // startup continues to the flash request. When updata is true,
                                // reportUpdateResult finishes the activity.
                                reportUpdateResult(updata, true, equipmentversionid);//上报更新版本结果
                                if (!updata) {
                                    requestFlashAd();
                                }
                                break;
                            case R.id.updata_sure:
                                // The download starts, or waits for install permission, while the
                                // choice is reported in parallel. reportUpdateResult never
                                // finishes here because close is false.
                                ensureInstallPermission(url);
                                reportUpdateResult(updata, false, equipmentversionid);//上报更新版本结果
                                break;
                        }
                    }
                }
            }).setAnim(R.style.BottomWindowAnimStyle).setCanceled(false).setCanceledOnTouchOutside(false).
                    buildDialog(Splash2Activity.this).setClick(R.id.updata_close, R.id.updata_sure)
                    .setTextView(R.id.updata_content, content, false).setTextView(R.id.updata_version, "最新版本：V" + version, false);
        }
        dialog.show();
    }

    //上报更新版本结果
    private void reportUpdateResult(final boolean updata, boolean close, String equipmentversionid) {
        UpdateInfoSetJson bean = new UpdateInfoSetJson();
        bean.setBbh("5.0.8.7");
        if (!TextUtils.isEmpty(imei)) {
            bean.setImei(imei);
        }
        // The close flag maps to updateOrClose "0", and an update maps to "1".
        bean.setUpdateOrClose(close ? "0" : "1");
        bean.setEquipmentversionid(equipmentversionid);
        HttpRequests.postJson(MyApplication.getContext(), ApiUrls.recordOperationUrl, getGson().toJson(bean), new ResultCallback2<BaseResponse2>() {
            @Override
            public void onResponse(BaseResponse2 response, int id) {
                handleUpdateSetResponse(response, id);
            }

            private void handleUpdateSetResponse(BaseResponse2 response, int id) {
                // Only a closed forced update finishes the activity, and both the response and
                // error paths do this, so the outcome does not depend on the network. For example,
                // updata=true and close=false leaves the activity open for the download.
                if (updata) {
                    if (close) {
                        finish();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (updata) {
                    if (close) {
                        finish();
                    }
                }
            }
        });
    }

    //权限判断和申请
    private void ensureInstallPermission(final String uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//如果 API level 是大于等于 26 ，就申请权限
            // From API 26 on, APK installs need this per-app permission. Without it, control goes
            // to AndroidOPermissionActivity.
            boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (!haveInstallPermission) {//权限没有授权，申请安装权限
                // The static listener is assigned before that activity starts, so it is in place
                // when the activity reports the result. When the permission is denied, only a
                // toast appears: nothing downloads and the update dialog is not shown again.
                AndroidOPermissionActivity.permissionListener = new InstallPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        downloadApk(uri);
                    }

                    @Override
                    public void onPermissionDenied() {
                        ToastUtils.showShort("授权失败，无法安装应用");
                    }
                };
                Intent intent = new Intent(Splash2Activity.this, AndroidOPermissionActivity.class);
                Splash2Activity.this.startActivity(intent);
            } else {//权限已经授权
                downloadApk(uri);
            }
        } else {//Android版本号小于26直接下载
            downloadApk(uri);
        }
    }

    private void downloadApk(String uri) {
        // A new non-cancellable horizontal progress dialog is created for each download, with a
        // scale of 0–100. It is passed to the downloader, which drives its progress.
        progressDialog = new ProgressDialog(Splash2Activity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMax(100);
        progressDialog.show();
        PackageManager pm = getPackageManager();
        // The APK is saved under the app's visible label plus ".apk".
        String appName = getApplicationInfo().loadLabel(pm).toString();
        OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
        okhttpUtilis.setUploadFileSucceedListener(new OkhttpUtilis.UploadFileSucceedListener() {
            @Override
            public void uploadFileSucceed(final File response, int id) {
                // Installation is posted to the main thread, and the progress dialog is dismissed
                // right away rather than after the installer starts.
                Splash2Activity.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        installApk(response);
                    }
                });
                progressDialog.dismiss();
            }

            @Override
            public void uploadFileError(Exception e, int id) {
                progressDialog.dismiss();
                // A failed download reopens the update dialog, so the user can retry or close.
                Splash2Activity.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dialog.show();
                    }
                });
            }
        });
        okhttpUtilis.okHttpDownloadAPk(uri, Splash2Activity.this, appName + ".apk", progressDialog);
    }

    /**
     * 安装apk
     */
    private static void installApk(File apkFile) {
        // The static method uses nothing from the activity and hands the file to
        // AppUtils.installApp.
        AppUtils.installApp(apkFile);
    }

    //请求闪屏页接口
    private void requestFlashAd() {
        // The JPush binding is sent first as a request with no callback, so it never delays or
        // blocks the flash request.
        bindJpush();
        FlashRequest flashRequest = new FlashRequest();
        if (location != null) {
            // The position is sent as "longitude,latitude", for example "116.4,39.9", and only
            // when a fix exists.
            flashRequest.setYhwz(location.getLongitude() + "," + location.getLatitude());
        }
        flashRequest.setKhdjx(SystemUtils.obtainPhotoType());
        flashRequest.setWllx(SystemUtils.obtainNetType(this));//网络类型
        flashRequest.setPmfbl(SystemUtils.obtainRp(this));
        HttpRequests.postJson(this, false, ApiUrls.flashScreenPageUrl, getGson().toJson(flashRequest), new FlashCallback<FlashBean2>() {
            @Override
            public void onResponse(FlashBean2 response, int id) {
                handleFlashResponse(response, id);
            }

            private void handleFlashResponse(FlashBean2 response, int id) {
                if (response != null && response.getCode().equals("000000") && response.getData() != null) {
                    FlashBean2.DataBean data = response.getData();
                    if (data != null) {
                        // FlashActivity opens only when zstp and spylx are non-empty and either
                        // spylx is "1" or spylx is "2" with modeltype 0. It receives the whole
                        // data bean as the "flash" extra, and the splash finishes.
                        if (!TextUtils.isEmpty(data.getZstp()) && !TextUtils.isEmpty(data.getSpylx())) {
                            if ((data.getSpylx().equals("1") || (data.getSpylx().equals("2") && data.getModeltype() == 0))) {
                                Intent intent = new Intent(Splash2Activity.this, FlashActivity.class);
                                intent.putExtra("flash", data);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                                finish();
                                return;
                            }
                        }
                    }
                }
                // Any other response, including a non-"000000" code or missing data, falls back to
                // goNext(), as errors do.
                goNext();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                goNext();
            }
        });
    }

    //绑定jpush id
    private void bindJpush() {
        String tenantaccountid = CacheUtils.getString(Splash2Activity.this, "tenantaccountid");
        String registrationID = JPushUtils.getRegistrationID(Splash2Activity.this);
        // The binding is posted only when both the cached tenantaccountid and the registration ID
        // are non-empty.
        if (!TextUtils.isEmpty(tenantaccountid) && !TextUtils.isEmpty(registrationID)) {
            JpushBindRequest bean = new JpushBindRequest();
            bean.setRegistrationId(registrationID);
            bean.setTenantaccountid(tenantaccountid);
            HttpRequests.postJson(MyApplication.getContext(), ApiUrls.bindRegistrationIdUrl, new Gson().toJson(bean), (ResponseCallback) null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down the update dialog along with the activity, including when a forced-update
        // close finishes it.
        WindowPureUtils.onDialogDestory(dialog);
    }
}
