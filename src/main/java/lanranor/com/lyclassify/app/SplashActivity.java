/*
 * Shows the splash screen, fades in its layout and asks the server whether another app version
 * exists, then opens the main or guide screen. onCreate starts the fade and the check together,
 * and each result of the check ends either in finishAfterDelay or in the update dialog.
 * Navigation, install and error steps all go through one Handler as messages. finishAfterDelay
 * measures from startTime, which is set when the check begins, so navigation comes no sooner than
 * two seconds after that. If the user accepts the update, the APK is downloaded behind a progress
 * dialog and its package name and signatures are compared with this app's before it goes to the
 * system installer.
 */
package lanranor.com.lyclassify.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Timer;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.app.bean.UpdateInfo;
import lanranor.com.lyclassify.app.bean.UpdateInfoJson;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.OkhttpUtilis;

import okhttp3.Call;

public class SplashActivity extends Activity {


    /**
     * Set by the generated view binder when onCreate calls ButterKnife.bind.
     */
    @Bind(R.id.splash_iv)
    ImageView splashIv;
    @Bind(R.id.splash_rl)
    RelativeLayout splashRl;


    /**
     * Values of msg.what handled by handler.
     */
    private static final int MSG_NAVIGATE_NEXT = 1;
    private static final int MSG_SHOW_UPDATE = 2;
    private final int MSG_INSTALL = 3;
    private final int MSG_DOWNLOAD_ERROR = 4;


    /**
     * Set by the download success callback just before MSG_INSTALL is sent, so the install branch
     * reads the file that was just downloaded.
     */
    private File apkFile;
    private ProgressDialog progressDialog;

    /**
     * Holds the server's data when the reply code is 1. It is set before MSG_SHOW_UPDATE is sent,
     * and that branch and downloadApk both read it.
     */
    private UpdateInfo.DataBean updateData;

    private int stage = 1;
    private Boolean running = true;
    private long startTime;
    private Timer timer;

    /**
     * Runs navigation, the update decision, the install check and the error toast as messages, so
     * delayed navigation and download callbacks all end up in this one switch.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the splash is left (back pressed), a message still pending or sent by a late
            // reply does nothing.
            if (isFinishing()) {
                return;
            }
            switch (msg.what){
                case MSG_NAVIGATE_NEXT:
                    navigateToNext();
                    break;
                case MSG_SHOW_UPDATE:
                    // Equal version strings mean the installed app is current, so the splash just
                    // moves on. Any difference, older or newer, offers the download.
                    if (getVersionName().equals(updateData.getVersion())) {
                        finishAfterDelay();
                    } else {
                        showUpdateDialog();
                    }
                    break;
                case MSG_INSTALL:
                    progressDialog.dismiss();
                    // A downloaded APK with another package name or a different signing set is
                    // handled as a failed download and is not installed.
                    if (isSignedLikeThisApp(apkFile)) {
                        installApk();
                    } else {
                        sendEmptyMessage(MSG_DOWNLOAD_ERROR);
                    }
                    break;
                case MSG_DOWNLOAD_ERROR:
                    Toast.makeText(SplashActivity.this, "网络下载失败",
                            Toast.LENGTH_SHORT).show();
                    finishAfterDelay();
                    break;
            }
        }
    };

    /**
     * Returns true only when the archive's package name equals this app's and its set of
     * signatures equals the installed set. Sets ignore order and duplicates, so installed {A}
     * against archive {A, B} gives false. Unreadable archive info, missing signatures or an empty
     * installed set all give false.
     */
    private boolean isSignedLikeThisApp(File file) {
        if (file == null) {
            return false;
        }
        PackageManager packageManager = getPackageManager();
        PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(
                file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null
                || !getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = packageManager.getPackageInfo(
                    getPackageName(), PackageManager.GET_SIGNATURES);
            if (installedInfo.signatures == null || installedInfo.signatures.length == 0) {
                return false;
            }
            return new HashSet<>(Arrays.asList(installedInfo.signatures))
                    .equals(new HashSet<>(Arrays.asList(archiveInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void installApk() {
        // Asks the system installer to open the downloaded file through a file: URI built from its
        // absolute path.
        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        intent.setData(Uri.parse("file:" + apkFile.getAbsolutePath()));
        startActivity(intent);
    }

    private void showUpdateDialog() {
        // The custom layout is set after show, once the dialog has built its own content. The
        // transparent background leaves the look to that layout.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_merchant);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView title = (TextView) dialog.getWindow().findViewById(R.id.dialog_title);
        title.setText("安装新版本");
        TextView update = (TextView) dialog.getWindow().findViewById(R.id.dialog_open);
        update.setText("立即安装");
        // Installing closes the dialog and starts the download. Closing the dialog instead moves
        // on to the next screen after the remaining splash time.
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                downloadApk();
            }
        });
        dialog.getWindow().findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                finishAfterDelay();
            }
        });

    }

    private void downloadApk() {
        progressDialog = new ProgressDialog(this);
        // 设置进度条风格为水平
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The bar can't be dismissed with back or an outside touch. The MSG_INSTALL branch
        // dismisses it once the file arrives.
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();

        PackageManager packageManager = getPackageManager();
        ApplicationInfo applicationInfo = getApplicationInfo();
        // The APK is saved under the app's visible label plus ".apk".
        String appName = applicationInfo.loadLabel(packageManager).toString();

        OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
        okhttpUtilis.okHttpDownloadFile(updateData.getUrl(), this, appName + ".apk", progressDialog);

        // Both callbacks only post to handler, so the signature check, the install and the error
        // toast run in its switch.
        okhttpUtilis.setUploadFileSucceedListener(new OkhttpUtilis.UploadFileSucceedListener() {
            @Override
            public void uploadFileSucceed(File file, int iid) {
                apkFile = file;
                handler.sendEmptyMessage(MSG_INSTALL);
            }

            @Override
            public void uploadFileError(Exception e, int iiD) {
                handler.sendEmptyMessage(MSG_DOWNLOAD_ERROR);
            }
        });
    }

    /**
     * Returns null if the package lookup fails.
     */
    private String getVersionName() {
        String versionName = null;
        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo pInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Opens the main screen when the flag stored under GuideActivity.startMainKey is true, and the
     * guide otherwise. finish removes the splash so back doesn't return to it.
     */
    private void navigateToNext() {
        running = false;
        //  判断是否进入主页面
        if (CacheUtils.getBoolean(this,GuideActivity.startMainKey)){
            startActivity(new Intent(this,MainActivity.class));
        }else{
            startActivity(new Intent(this,GuideActivity.class));
        }
        overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        MyApplication.getInstance().addActivity(this);
        // Binding must come before startLogoAnimation, which reads splashRl.
        ButterKnife.bind(this);

        startLogoAnimation();
        checkForUpdate();

    }

    private void startLogoAnimation() {
        // 声明动画
        AlphaAnimation animation = new AlphaAnimation(0.0f,1.0f);
        // Fades the layout from invisible to opaque over 2000 ms, starting slowly and speeding up.
        // This matches the 2000 ms minimum in finishAfterDelay.
        animation.setDuration(2000);
        animation.setInterpolator(new AccelerateInterpolator());
        splashRl.startAnimation(animation);
    }


    private void checkForUpdate() {
        //  记录当前开始时间
        startTime = System.currentTimeMillis();
        //  判断是否有网络连接
        if (!isNetworkConnected()) {
            // When offline, no request is made and the splash goes on after the rest of its two
            // seconds.
            finishAfterDelay();
            return;
        } else {
            // 1  拿到实体类，转换为json格式字符串的工具实例
            final Gson gson = new Gson();

            //2  拿到实体类
            UpdateInfoJson infoJson = new UpdateInfoJson();
            infoJson.setEquipType("06");
            infoJson.setSystemType("getAppInfo");

            //3  将实体类转化为json字符串
            String paramsEntity = gson.toJson(infoJson);

            OkHttpUtils.get()
                    .url(ApiUrls.appInfoUrl)
                    .addParams("paramsEntity", paramsEntity)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            parseResponse(response, id);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            finishAfterDelay();
                        }

                        public void parseResponse(String response, int id) {
                            Log.e("df", "onOkhttpResponse: " + response);
                            // 解析返回的json格式字符串
                            UpdateInfo updateInfo;
                            try {
                                updateInfo = gson.fromJson(response, UpdateInfo.class);
                            } catch (JsonSyntaxException e) {
                                updateInfo = null;
                            }
                            // An empty body, or text that is not JSON, goes on as a failed check does.
                            if (updateInfo == null) {
                                finishAfterDelay();
                                return;
                            }

                            //  判断返回结果是否成功
                            if (updateInfo.getCode() == 1) {
                                updateData = updateInfo.getData();
                                handler.sendEmptyMessage(MSG_SHOW_UPDATE);
                            } else {
                                Toast.makeText(SplashActivity.this, updateInfo.getMsg(), Toast.LENGTH_SHORT).show();
                                finishAfterDelay();
                            }
                        }
                    });
        }
    }

    private void finishAfterDelay() {
        // 计算剩余的时间
        long restTime = 2000 - (System.currentTimeMillis() - startTime);
        // 判断是否有剩余时间
        long delay = restTime >= 0 ? restTime : 0;
        // 经过delay时间后，发送NEXT消息
        handler.sendEmptyMessageDelayed(MSG_NAVIGATE_NEXT, delay);
    }

    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivityManager.getActiveNetworkInfo();
        if (network != null) {
            // A missing active network, or one that isn't connected, counts as offline.
            return network.isConnected();
        } else {
            return false;
        }
    }


}
