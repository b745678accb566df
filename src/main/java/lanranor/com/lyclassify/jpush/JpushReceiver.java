/*
 * Handles a tap on a JPush notification by reading its extras as JSON and opening a screen chosen
 * from them. onNotifyMessageOpened passes the extras string to opendNext, which builds at most one
 * Intent through the three intent helpers and starts it; any parse or start failure is caught and
 * printed. A flag of "1" opens the shelf-life screen when a token is cached and the splash screen
 * otherwise, while other payloads use the tslj field as a web address.
 */
package lanranor.com.lyclassify.jpush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Patterns;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import lanranor.com.lyclassify.app.Splash2Activity;
import lanranor.com.lyclassify.home.activity.HeadLineDetailActivity;
import lanranor.com.lyclassify.home.activity.ShelfLifeActivity;
import lanranor.com.lyclassify.utlis.CacheUtils;

import org.json.JSONObject;

public class JpushReceiver extends JPushMessageReceiver {
    private int buiderID = 0;

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
        String customContentString = message.notificationExtras;
        try {
            opendNext(context, customContentString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: extras {"IsQualityGuaranteePeriodJump":"1"} with a non-empty cached token give
     * ShelfLifeActivity; with no token they give Splash2Activity. Empty or missing extras start
     * nothing.
     */
    private void opendNext(Context context, String customContentString) throws Exception {
        Intent intent = null;
        if (!TextUtils.isEmpty(customContentString)) {
            JSONObject json = new JSONObject(customContentString);
            if (json != null) {
                // optString returns an empty string for a missing key, so the switch never sees
                // null and falls to default.
                String isQualityGuaranteePeriodJump = json.optString("IsQualityGuaranteePeriodJump");
                switch (isQualityGuaranteePeriodJump) {
                    case "1":
                        // True when no token is cached, so the negated test below means a token
                        // exists.
                        boolean token = TextUtils.isEmpty(CacheUtils.getString(context, "token"));
                        if (!token) {
                            intent = intentShelf(context);
                        }else {
                            intent = intentSplash(context);
                        }
                        break;

                    default:
                        String tslj = json.optString("tslj");
                        // An empty or missing tslj leaves intent null, so no screen opens.
                        if (!TextUtils.isEmpty(tslj)){
                            if (Patterns.WEB_URL.matcher(tslj).matches()) {
                                intent = intentWeb(context,tslj);
                            }else {
                                intent = intentSplash(context);
                            }
                        }
                        break;

                }
            }
        }

        if (intent != null) {
            context.startActivity(intent);
        }

    }



    /**
     * Every helper sets FLAG_ACTIVITY_NEW_TASK because the receiver's context is not an activity.
     */
    private Intent intentWeb(Context context, String tslj) {
        Intent intent = new Intent(context, HeadLineDetailActivity.class);
        intent.putExtra("flag", "jpush");
        intent.putExtra("uri", tslj);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private Intent intentSplash(Context context) {
        Intent intent = new Intent (context,Splash2Activity.class);
        intent.putExtra("jpush",true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private Intent intentShelf(Context context) {
        Intent intent = new Intent (context,ShelfLifeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }





}
