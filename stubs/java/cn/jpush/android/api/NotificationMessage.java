// Stand-in for JPush SDK (cn.jpush.android), which no registry serves: only what this app calls, written from its callers.
package cn.jpush.android.api;

/** A notification as handed to JPushMessageReceiver callbacks. */
public class NotificationMessage {
    public String notificationExtras;
}
