/*
 * Wraps the JPush SDK: init starts push and ties SDK logging to a build flag, and the other
 * methods read the registration ID and set or delete the device alias.
 */
package lanranor.com.lyclassify.jpush;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import lanranor.com.lyclassify.BuildConfig;

public class JPushUtils {

    public static void init(Context mContext){
        JPushInterface.init(mContext);     		// 初始化 JPush

        JPushInterface.setDebugMode(BuildConfig.ENABLE_DEBUG_TOOLS); 	// 设置开启日志, 发布时请关闭日志
    }

    public static String getRegistrationID(Context context) {
        return JPushInterface.getRegistrationID(context);
    }


    /**
     * A null or empty alias deletes the current alias instead; both calls pass sequence number 0.
     */
    public static void setAlias(Context context, String alias) {
        if (TextUtils.isEmpty(alias)){
            deleteAlias(context);
        }else {
            Log.d("Jpush", alias);
            JPushInterface.setAlias(context, 0, alias);
        }

    }

    public static void deleteAlias(Context context) {
        JPushInterface.deleteAlias(context, 0);
    }
}
