/*
 * Abstract base activity. onCreate sets the subclass layout, binds views, registers with the
 * application and then calls initData before initView. onDestroy runs onActivityDestroy, closes
 * the loading dialog and unregisters. Subclasses also get a lazy Gson, one reusable progress
 * dialog, location setup, banner setup and navigation helpers that apply slide animations. goNext
 * chooses the guide or the main page from a cached flag and finishes this screen.
 */
package lanranor.com.lyclassify.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.GuideActivity;
import lanranor.com.lyclassify.app.MyApplication;
import lanranor.com.lyclassify.home.activity.MyCordovaActivity;
import lanranor.com.lyclassify.loader.BannerImageLoader;
import lanranor.com.lyclassify.utlis.CacheUtils;

/**
 * 基类：布局、数据初始化、定位与跳转
 */
public abstract class Base2Activity extends AppCompatActivity {
    private Gson gson;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding has to follow setContentView so the views exist to be bound.
        ButterKnife.bind(this);
        // Registered with the application for as long as the activity lives; onDestroy removes it.
        MyApplication.getInstance().addActivity(this);
        // Data is set up before the views here, unlike Base2Fragment, which sets up views first.
        initData();
        initView();
    }

    protected abstract int getLayoutId();

    //读取数据、发起请求
    protected void initData() {
    }

    //初始化视图
    protected void initView() {
    }

    //页面销毁时释放资源
    protected void onActivityDestroy() {
    }

    @Override
    protected void onDestroy() {
        // Subclass cleanup runs first, while the dialog and the registration are still in place.
        onActivityDestroy();
        // Dismissed here so the dialog does not outlive its window.
        hideLoading();
        MyApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public Gson getGson() {
        // Created on first use and reused for the rest of the activity's life.
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    //设备号，无权限时为空
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getImei() {
        try {
            TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            return manager.getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }

    //单次定位
    public void requestLocation(LocationClient client, BDAbstractLocationListener listener) {
        // This method only configures and starts the client; stopping it and unregistering the
        // listener after a fix is left to the caller, who owns the client.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        client.setLocOption(option);
        client.registerLocationListener(listener);
        client.start();
    }

    //首次启动进入引导页，否则进入首页
    public void goNext() {
        // A true flag opens MyCordovaActivity; otherwise GuideActivity opens.
        Class<?> next = CacheUtils.getBoolean(this, GuideActivity.startMainKey) ? MyCordovaActivity.class : GuideActivity.class;
        startActivity(new Intent(this, next));
        // The transition is overridden right after startActivity, which is where Android applies
        // it.
        overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
        // Finished so that Back does not return to this screen.
        finish();
    }

    public void openActivity(Class<? extends Activity> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle adds no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
    }

    public void openActivityForResult(Class<? extends Activity> cls, int requestCode) {
        openActivityForResult(cls, null, requestCode);
    }

    public void openActivityForResult(Class<? extends Activity> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result comes back to this activity's onActivityResult under the same requestCode.
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
    }

    //关闭页面
    public void goBack() {
        finish();
        // Reverse slide animations, set right after finish so they apply to the closing
        // transition.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_rigth_out);
    }

    //加载弹窗
    public void showLoading(String msg) {
        // One dialog per activity, created lazily and reused; neither Back nor an outside touch
        // can close it.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // A null or empty msg shows the default text; if the dialog is already showing, only its
        // message changes.
        loadingDialog.setMessage(msg == null || msg.isEmpty() ? "正在加载..." : msg);
        // It is not shown on a finishing activity, and a dialog that is already visible is left as
        // it is.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    //本地图片轮播
    public void initBanner(Banner banner, int delayTime, int[] images) {
        List<Integer> list = new ArrayList<>();
        // The primitive resource ids are boxed into a List, which is what the banner takes.
        for (int image : images) {
            list.add(image);
        }
        // delayTime is passed through unchanged as the gap between slides.
        banner.setImages(list)
                .setImageLoader(new BannerImageLoader())
                .setDelayTime(delayTime)
                .start();
    }
}
