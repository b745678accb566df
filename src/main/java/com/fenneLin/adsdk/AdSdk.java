/*
 * Holds the SDK's process-wide state in static fields and fills it in once through init, which
 * must run before the context, preferences or cache path are read. init checks the app and reward
 * ids against values saved by LocalDataManager and reads the package version and label. It then
 * starts background work: a config load thread, a cache-directory prune thread, a probe for ad
 * classes on the classpath, and a delayed main-thread lookup of the WebView user agent. Those jobs
 * write their results back into the public static fields, so adNetworks and userAgent may still be
 * empty right after init returns.
 */
package com.fenneLin.adsdk;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import com.fenneLin.codec.StringEncoder;
import com.fenneLin.data.LocalDataManager;
import com.fenneLin.utils.AsyncInitializer;
import com.fenneLin.utils.BuildInfo;
import com.fenneLin.utils.StringUtils;

import java.io.File;

public class AdSdk {

    /**
     * Set in init to the application context rather than the Context passed in, so it is not tied
     * to an Activity's lifetime.
     */
    private static Context appContext = null;

    public static String packageName = "";

    /**
     * Null until init reads it from the package info; if it is already non-empty, init skips that
     * lookup and leaves packageName and appLabel at their defaults.
     */
    public static String appVersion;

    public static String userAgent = null;

    private static boolean initialized = false;

    public static String appId;
    public static String rewardAppId;

    /**
     * True when init was told to skip the stack check, or when that check finds an application or
     * thread caller.
     */
    public static boolean calledFromApp = false;

    public static String localCity = null;


    /**
     * Volatile because init assigns it on the calling thread while the prune thread and
     * getCachePath read it.
     */
    private static volatile String cacheDir;

    /**
     * Comma-separated list written by the detection thread; stays "" until that thread finishes or
     * when no probed class is found.
     */
    public static String adNetworks = "";

    public static String appLabel = "";

    public static boolean adsEnabled = false;

    public static Context getContext() {
        return appContext;
    }

    public static String getCachePath(String url) {
        // Needs init to have run, because cacheDir is only assigned in initCacheDirAsync; the
        // encoded URL is appended directly after the trailing slash as the file name.
        return cacheDir + StringEncoder.encode(url);
    }

    public static void init(Context context, String appId, String rewardAppId, boolean checkAppCall) {
        // Any later call returns here without touching its arguments, so ids passed to a second
        // call are ignored.
        if (initialized) {
            return;
        }
        appContext = context.getApplicationContext();

        // With checkAppCall false the stack walk is skipped and the call is treated as coming from
        // the app.
        calledFromApp = checkAppCall ? isCalledFromApp() : true;

        userAgent = LocalDataManager.getStringPref("user_agent", "");

        localCity = LocalDataManager.getStringPref("local_city", "");

        // An empty argument falls back to the last saved id (null if none was saved); a non-empty
        // one overwrites the saved value.
        if (StringUtils.isEmpty(appId)) {
            appId = LocalDataManager.getStringPref("last_appid", null);
        } else {
            LocalDataManager.putStringPref("last_appid", appId);
        }
        AdSdk.appId = appId;

        String lastRewardAppId = LocalDataManager.getStringPref("last_reward_appid", null);

        if (StringUtils.isEmpty(rewardAppId)) {
            rewardAppId = lastRewardAppId;
        }

        // If both the argument and the saved value are empty, a fixed default is used, so
        // rewardAppId is never empty after this point.
        if (StringUtils.isEmpty(rewardAppId)) {
            rewardAppId = "8098";
        }

        // A changed reward id wipes stored preferences and user info before the new id is saved.
        // This includes the first run, since equalsIgnoreCase(null) is false. Saved "A" and
        // argument "a" compare equal, so the data is kept.
        if (!rewardAppId.equalsIgnoreCase(lastRewardAppId)) {
            LocalDataManager.removePrefs(new String[0]);
            LocalDataManager.clearUserInfo();
            LocalDataManager.putStringPref("last_reward_appid", rewardAppId);
        }
        AdSdk.rewardAppId = rewardAppId;

        if (StringUtils.isEmpty(appVersion)) {
            try
            {
                packageName = appContext.getPackageName();
                PackageInfo _packageInfo = appContext.getPackageManager().getPackageInfo(packageName, 16384);
                appVersion = _packageInfo.versionName;
                // A labelRes of 0 means there is no string resource for the label, so appLabel
                // keeps its default.
                if (_packageInfo.applicationInfo.labelRes > 0) {
                    appLabel = appContext.getResources().getString(_packageInfo.applicationInfo.labelRes);
                }
            }catch(Exception e2)
            {
                // Any failure in the package lookup leaves this fixed fallback version.
                appVersion = "4.3";
            }
        }

        // Each of these four starters returns at once. initUserAgent posts to the main looper and
        // the other three start new threads, so none of their results is ready when init returns.
        initUserAgent();

        loadConfigAsync();

        initCacheDirAsync();

        detectAdNetworks();

        // The install time is written only while the stored value is still the default 0, so it
        // records the first init and is never updated.
        long installTime = LocalDataManager.getLongPref("app_install_time", 0);
        if (installTime == 0) {
            LocalDataManager.putLongPref("app_install_time", System.currentTimeMillis());
        }

        LocalDataManager.restoreUserInfo();

        // Set only after all steps, so an exception thrown earlier leaves init callable again.
        initialized = true;

        Log.i("xxxxxxxxxxxxxxx","Ym sdk current version is 4.0-1.9; release time = 2019-12-30 18:00:00; debug = "+ BuildInfo.isDebug());
    }

    /**
     * Returns null until init has set the context; otherwise returns the private "ibkad_config"
     * preferences file.
     */
    public static SharedPreferences getPreferences() {
        if(appContext == null) {
            return null;
        }
        return appContext.getSharedPreferences("ibkad_config", Context.MODE_PRIVATE);
    }

    // Recursively deletes files older than 30 days.
    private static void deleteExpiredFiles(File file) {
        // Walks the tree depth first. The age limit is 30*24*3600*1000L = 2,592,000,000 ms, and
        // the final L makes that multiply long. listFiles returns null for unreadable entries,
        // which are skipped.
        try {
            if (file.exists()) {
                File childs[] = file.listFiles();
                if (childs != null) {
                    for (File f : childs) {
                        if (f.isDirectory()) {
                            deleteExpiredFiles(f);
                        } else {

                            // Only plain files are deleted; directories stay, even when they end
                            // up empty.
                            if (System.currentTimeMillis() - f.lastModified() > 30 * 24 * 3600 * 1000L) {
                                f.delete();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void loadConfigAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs the config initialization off the calling thread, so init does not wait for
                // it.
                AsyncInitializer.init();
            }
        }).start();
    }

    private static void initCacheDirAsync() {
        // Assigned synchronously before the thread starts, so getCachePath works as soon as init
        // returns; the trailing slash lets file names be appended directly.
        cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.ibkcache/";
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The child "a" is never created; it only gives getParentFile, which is the
                    // cache directory itself, for mkdirs and pruning.
                    File file = new File(cacheDir + "a");
                    file.getParentFile().mkdirs();
                    deleteExpiredFiles(file.getParentFile());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    // Looks on the stack, past the YmConfig init call, for a caller that is an Application or a Thread.
    private static boolean isCalledFromApp() {

        boolean issure = true;
        try {
            StackTraceElement stackTrace[] = Thread.currentThread().getStackTrace();
            int j = 0;
            String name;
            String method;
            StackTraceElement frames[];
            int l;
            String name2;
            // Finds the YmConfig init, initNovel or initAds frame. Afterwards j is the index just
            // past that frame, or stackTrace.length when none matches, in which case the second
            // loop does not run and the result is false.
            for (int i = 0; i < stackTrace.length; ) {
                StackTraceElement element = stackTrace[i];
                j = i + 1;
                name = element.getClassName();
                method = element.getMethodName();
                if (name.equalsIgnoreCase("com.fenneLin.views.YmConfig")) {
                    if (method.equalsIgnoreCase("init") || method.equalsIgnoreCase("initNovel") || method.equalsIgnoreCase("initAds")) {
                        break;
                    }
                }
                i = j;
            }
            frames = stackTrace;
            l = j;
            // Scans the frames that called the entry method, moving outward toward the thread's
            // start.
            while (l < frames.length) {
                name2 = frames[l].getClassName();
                // Names like "Outer$1" are cut to "Outer" so that inner and anonymous classes are
                // tested through their outer class.
                int k = name2.indexOf('$');
                if (k != -1) {
                    name2 = name2.substring(0, k);
                }
                try {
                    // A class this loader cannot find throws, and the empty catch skips that
                    // frame.
                    Class<?> frameClass = Class.forName(name2);
                    Class<?> applicationClass = Application.class;
                    // The first frame whose class extends Application or Thread, or whose name
                    // contains "application" or "Application", makes the method return true.
                    if (!applicationClass.isAssignableFrom(frameClass)) {
                        if (Thread.class.isAssignableFrom(frameClass)) {
                            return issure;
                        }
                        if (name2.contains("application")) {
                            return issure;
                        }
                        if (name2.contains("Application")) {
                            return issure;
                        }
                    } else {
                        return issure;
                    }

                } catch (Throwable ignored) {
                }
                l++;
            }
            // Reached only after every frame has been scanned without a match.
            issure = false;
        } catch (Exception e) {
            // issure starts true and becomes false only at the line above, so an exception during
            // the scan makes the method return true.
            Log.i("xxxxxxxxxxxxxxx","app check fail", e);
        }

        return issure;
    }

    /**
     * Each of the three probes is independent: a class that is absent throws, the error is caught
     * and logged, and only the classes that load add their tag.
     */
    private static void detectAdNetworks() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                StringBuilder sb = new StringBuilder();

                try {
                    Class<?> c = Class.forName("com.sigmob.windad.WindAds");
                    if (c != null) {
                        sb.append("sigmobsdk,");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                try {
                    Class<?> c = Class.forName("com.qq.e.ads.rewardvideo.RewardVideoAD");
                    if (c != null) {
                        sb.append("gdtsdk,");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                try {
                    Class<?> c = Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
                    if (c != null) {
                        sb.append("snssdk,");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                // With two classes found, "x,y," loses its trailing comma and becomes "x,y"; with
                // none found, adNetworks keeps its previous value.
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                    adNetworks = sb.toString();
                }
            }
        }).start();
    }

    private static void initUserAgent() {
        // Skipped when a user agent was already saved by an earlier run.
        if (StringUtils.isEmpty(userAgent) && getContext() != null) {
            (new Handler(Looper.getMainLooper())).postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Checked again when the task runs, because the field or context may have
                        // changed during the delay.
                        if (StringUtils.isEmpty(userAgent) && getContext() != null) {
                            String newUserAgent = (new WebView(getContext())).getSettings().getUserAgentString();
                            // Only a non-empty result is saved, so an empty one leaves the lookup
                            // to be retried on the next init.
                            if (StringUtils.isNotEmpty(newUserAgent)) {
                                LocalDataManager.putStringPref("user_agent", newUserAgent);
                                userAgent = newUserAgent;
                            }
                        }
                    } catch (Throwable e) {
                    }
                }
            }, 2000);
        }
    }
}
