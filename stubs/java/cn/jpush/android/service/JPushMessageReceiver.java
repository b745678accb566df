// Stand-in for JPush SDK (cn.jpush.android), which no registry serves: only what this app calls, written from its callers.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.NotificationMessage;

/** Turns the push service's RECEIVE_MESSAGE broadcast for an opened notification ("message_type" NOTIFICATION_OPENED) into onNotifyMessageOpened with its extras. */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    static final String EXTRA_MESSAGE_TYPE = "message_type";
    static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && ACTION_RECEIVE_MESSAGE.equals(intent.getAction())
                && ACTION_NOTIFICATION_OPENED.equals(intent.getStringExtra(EXTRA_MESSAGE_TYPE))) {
            NotificationMessage message = new NotificationMessage();
            Bundle extras = intent.getExtras();
            message.notificationExtras = extras != null ? extras.getString(EXTRA_EXTRA) : null;
            onNotifyMessageOpened(context, message);
        }
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
