/*
 * Sets up process-wide state when the app starts. onCreate stores the application and its context
 * in static fields, then initializes the imported SDKs in a fixed order. It keeps two activity
 * lists. One is filled by lifecycle callbacks registered near the end of onCreate; the other is
 * managed by callers through addActivity and removeActivity, so finishAllActivities can close
 * those activities together. Resources requested from the application object pass through
 * SystemUtils.getResources.
 */
package lanranor.com.lyclassify.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;

import com.baidu.idl.face.Config;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.Utils;
import com.example.oss.config.OssUtils;
import com.example.yuemeng.YueMengUtils;
import com.lyzh.zxing_library.activity.ZxingInitializer;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lanranor.com.lyclassify.BuildConfig;
import lanranor.com.lyclassify.jpush.JPushUtils;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.utlis.CrashHandler;
import lanranor.com.lyclassify.utlis.SystemUtils;

import okhttp3.OkHttpClient;

public class MyApplication extends Application {

    /**
     * Filled only by callers through addActivity; finishAllActivities finishes every entry and
     * then empties it.
     */
    private List<Activity> activityStack = new LinkedList<Activity>();
    /**
     * Holds activities created and not yet destroyed. Only lifecycleCallbacks maintains it, once
     * onCreate registers them, and its size is what getCreatedActivityCount reports.
     */
    private List<Activity> createdActivities = new ArrayList<Activity>();

    /**
     * Set to the running application in onCreate, which getInstance then returns.
     */
    private static MyApplication instance = null;

    private Typeface typeface;

    /**
     * Process ID captured once in onCreate.
     */
    public static int processId;

    public static boolean isInitialized = true;
    public static int pendingCount = 0;
    public static boolean isTestMode = false;
    /**
     * Read from the build configuration when the class loads; initShareSdk branches on it.
     */
    public static final boolean isDebugBuild = BuildConfig.IS_DEBUG_BUILD;


    /**
     * Only the create and destroy callbacks do work. They add and remove the activity in
     * createdActivities, so the list tracks activities that are currently alive. None of this runs
     * until onCreate calls registerActivityLifecycleCallbacks.
     */
    Application.ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            createdActivities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            createdActivities.remove(activity);
        }
    };

    /**
     * 带lazy的单例模式，保证只有在需要用到这个类的时候剋可以创建实例
     */
    public static MyApplication getInstance() {
        // Once the application has started, this returns the object stored by onCreate; the null
        // branch is reached only if it is called before that.
        if (instance == null) {
            instance = new MyApplication();
        }
        return instance;
    }


    /**
     * Static copies of the application context and a main-thread Handler, filled in onCreate so
     * that code without a Context can reach them through getContext.
     */
    public static Context appContext;
    public static Handler mainHandler;

    /**
     * instance and appContext are set before any SDK is initialized, so code those initializers
     * reach can already use getInstance and getContext.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        // The crash handler is set up first, ahead of all the SDK initialization below.
        CrashHandler.getInstance().init(getApplicationContext());
        Utils.init(this);
        //各类SDK的初始化
        FaceSDKManager.getInstance().initialize(this, Config.licenseID, Config.licenseFileName);
        SDKInitializer.initialize(appContext);

        ZxingInitializer.init(this);


        initJPush();
        // initOkHttp also disables the finalizer watchdog, so that step happens here during
        // startup.
        initOkHttp();
        initShareSdk();

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);//腾讯bugly错误收集初始化
        processId = android.os.Process.myPid();
        // Created inside onCreate, which runs on the main thread, so this Handler is bound to the
        // main looper.
        mainHandler = new Handler();

        // LeakCanary runs its heap analysis in a separate process that also creates this
        // Application; installation is skipped in that process.
        if (!LeakCanary.isInAnalyzerProcess(this)) {
            LeakCanary.install(this);
        }

        //初始化oss
        OssUtils.with().init(this, ApiUrls.imageServerUrl);

        // Registered after the SDK setup; only activities created from this point on are tracked
        // in createdActivities.
        registerActivityLifecycleCallbacks(lifecycleCallbacks);

        /***********************************************
         *
         * 约盟初始化
         *
         **********************************************/
        YueMengUtils.init(this);

    }

    public static Context getContext() {
        return appContext;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        if (activityStack.contains(activity))
            activityStack.remove(activity);
    }

    /**
     * Finishes each activity in the list, then clears it, so the stack ends empty even if
     * removeActivity is never called for those activities.
     */
    public void finishAllActivities() {
        for (Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();
    }


    /**
     * 初始化OkHttp请求框架
     */
    private void initOkHttp() {
        // Connect and read timeouts are both 15000 ms (15 s). The logging interceptor tagged
        // "lyhj" is added only when BuildConfig.ENABLE_UPDATE_CHECK is true. The built client
        // becomes the shared client behind OkHttpUtils requests.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15000L, TimeUnit.MILLISECONDS)
                .readTimeout(15000L, TimeUnit.MILLISECONDS);
        if (BuildConfig.ENABLE_UPDATE_CHECK) {
            LoggerInterceptor loggerInterceptor = new LoggerInterceptor("lyhj");
            builder.addInterceptor(loggerInterceptor);
        }
        OkHttpUtils.initClient(builder.build());
        disableFinalizerWatchdog();
    }

    //通过反射停止 FinalizerWatchdogDaemon
    public void disableFinalizerWatchdog() {
        // Looks up the runtime's internal watchdog daemon class and gets the stop method declared
        // on its superclass and the static INSTANCE field. It makes both accessible and calls stop
        // on that instance. On Android this watchdog ends the process when a finalize call runs
        // too long. Any Throwable, for example when the class or a member is absent on a given
        // runtime, is caught and printed, so startup continues.
        try {
            Class clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Method method = clazz.getSuperclass().getDeclaredMethod("stop");
            method.setAccessible(true);
            Field field = clazz.getDeclaredField("INSTANCE");
            field.setAccessible(true);
            method.invoke(field.get(null));

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * 初始化JPush推送
     */
    private void initJPush() {
        JPushUtils.init(this);
    }

    /**
     * 分享初始化
     */
    private void initShareSdk() {
        UMShareAPI.init(this, "YOUR_UMENG_SHARE_APP_KEY");

        // The sharing API is initialized first, then the analytics configuration with its logging
        // turned off, then the keys for each social platform.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", 1, null);
        UMConfigure.setLogEnabled(false);
        if (isDebugBuild) {
            //QQ和Qzone appId,appkey
            PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        } else {
            //QQ和Qzone appId,appkey
            PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

        }
        // 微信 appid appsecret
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        // 新浪微博 appkey appsecret
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com");
    }


    /**
     * Counts activities that were created and not yet destroyed since the lifecycle callbacks were
     * registered.
     */
    public int getCreatedActivityCount() {
        return createdActivities.size();
    }

    /**
     * Every Resources object obtained from the application passes through
     * SystemUtils.getResources, which receives the framework's own Resources.
     */
    @Override
    public Resources getResources() {
        return SystemUtils.getResources(super.getResources());
    }
}
