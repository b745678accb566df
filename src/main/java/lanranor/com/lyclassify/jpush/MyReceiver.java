/*
 * Receives JPush broadcasts and acts on them by action string: registration, custom message,
 * rich-push and connection events are only logged, while notification events can change app state
 * or open screens. A received notification with a non-zero ID or a tapped one whose alert is the
 * phone-number-changed text sends the user to LoginActivity in a cleared task. Other received
 * notifications set MyApplication.isTestMode to true and light the message dot on the home tab,
 * and other taps set it to false and open MessageActivity. printBundle first turns the extras into
 * log text.
 */
package lanranor.com.lyclassify.jpush;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.Iterator;

import lanranor.com.lyclassify.app.LoginActivity;
import lanranor.com.lyclassify.app.MainActivity;
import lanranor.com.lyclassify.app.MyApplication;
import lanranor.com.lyclassify.home.activity.MessageActivity;
import lanranor.com.lyclassify.home.fragment.HomeFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "Jpush";

    @Override
    public void onReceive(Context context, Intent intent) {
        try{
            // Every branch reads from this Bundle; an exception anywhere in the try block is
            // caught below and the broadcast then has no further effect.
            Bundle bundle = intent.getExtras();
            Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.e("tzh", "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                // getInt yields 0 when the ID is missing, so the zero check skips broadcasts
                // without a notification ID.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                if (notifactionId != 0){

                    String message = bundle.getString("cn.jpush.android.ALERT");
                    if("绑定手机号码已修改".equals(message)){
                        // 手机号码已修改，弹出登录界面重新登录

                        Intent intentLogin = new Intent(context, LoginActivity.class);
                        intentLogin.putExtra("jPush","reLogin");
                        // NEW_TASK is needed to start an activity from a receiver context, and
                        // CLEAR_TASK removes the existing stack so only the login screen remains.
                        intentLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                        context.startActivity(intentLogin);

                    }else {
                        MyApplication.isTestMode = true;
                        // The dot is shown only when MainActivity is on top and its home fragment
                        // exists; otherwise only the flag changes.
                        Activity topActivity = ActivityUtils.getTopActivity();
                        if (topActivity instanceof MainActivity) {
                            MainActivity mainActivity = (MainActivity) topActivity;
                            HomeFragment homeFragment = (HomeFragment) mainActivity.getHomeFragment();
                            if (homeFragment != null) {
                                homeFragment.showMsgPoint();
                            }

                        }


                        Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                        Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                    }
                }


            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");
                String message = bundle.getString("cn.jpush.android.ALERT");
                if("绑定手机号码已修改".equals(message)){
                    // 手机号码已修改，弹出登录界面重新登录

                    Intent intentLogin = new Intent(context, LoginActivity.class);
                    intentLogin.putExtra("jPush","reLogin");
                    intentLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    context.startActivity(intentLogin);

                }else {
                    MyApplication.isTestMode = false;
                    Intent i = new Intent(context, MessageActivity.class);  //自定义打开的界面
                    // The whole JPush extras Bundle is handed on to MessageActivity.
                    i.putExtras(bundle);
                    // With CLEAR_TOP, if MessageActivity is already in the task, the activities
                    // above it are closed rather than a second copy being stacked on top.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(i);
                }

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
            } else {
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        }catch (Exception e){

        }

    }

    // 汇总所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per extra and picks the getter by key, because typed Bundle getters
        // return a default for a value of another type: the notification ID is read as int, the
        // connection flag as boolean and other keys as strings.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty extra JSON is logged and skipped, adding nothing to the output.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    // Each JSON field becomes its own line; for extra {"a":"1"} the line reads
                    // key:cn.jpush.android.EXTRA, value: [a - 1].
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed JSON is logged and that key is dropped, while the loop goes on
                    // over the other keys.
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
}
