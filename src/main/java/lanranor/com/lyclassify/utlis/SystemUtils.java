/*
 * Reads device facts: the build device name, the screen size in pixels and a coarse network label.
 * It also returns a Resources object with its font scale reset to 1. The methods share no state
 * and each one reads the system on every call.
 */
package lanranor.com.lyclassify.utlis;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;


public class SystemUtils {

    /*获取型号*/
    public static String obtainPhotoType() {
        String photoType = Build.DEVICE ;
        // Null is turned into an empty string, so callers never receive null.
        if(TextUtils.isEmpty(photoType)){
            photoType = "" ;
        }
        return photoType;
    }

    /*获取分辨率*/
    public static String obtainRp(Context activity) {

        String rp = "";
        DisplayMetrics size = activity.getResources().getDisplayMetrics();

        // Pixel width and height joined by "*", e.g. "1080*1920", taken from the passed context's
        // display metrics.
        rp = size.widthPixels + "*" + size.heightPixels;

        return rp ;
    }

    /*获取网络类型*/
    public static String obtainNetType(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager == null) {

            return "";
        } else {
            // 获取NetworkInfo对象
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // No active or usable network yields an empty string, the same as a missing
            // ConnectivityManager.
            if (networkInfo == null || !networkInfo.isAvailable()) {
                return "";
            } else {

                //根据状态判断

                NetworkInfo mWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (mWifi != null) {
                    NetworkInfo.State wifiState = mWifi.getState();

                    // Wi-Fi that is still connecting also counts as "WIFI"; any other active
                    // network falls through to the fixed non-Wi-Fi label.
                    if (wifiState != null
                            && (NetworkInfo.State.CONNECTED == wifiState || NetworkInfo.State.CONNECTING == wifiState)) {
                        return "WIFI";
                    }
                }

                return "移动网络";
            }

        }
    }


    public static Resources getResources(Resources res) {
        if (res != null) {
            Configuration config = res.getConfiguration();
            // Changes the configuration in place and pushes it back, so text ignores the user's
            // font scale; null Resources is returned unchanged.
            if (config.fontScale != 1) {//非默认值
                config.fontScale = 1;
                res.updateConfiguration(config, res.getDisplayMetrics());
            }
        }
        return res;
    }

}
