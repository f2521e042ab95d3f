// Stand-in for JPush's JPushInterface: a registration id kept per install, and a way to hand messages to the app's receivers.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.Serializable;
import java.util.UUID;

import cn.jiguang.dy.Protocol;
import cn.jpush.android.helper.Logger;

public class JPushInterface {

    /** Starts the push SDK for the application: it keeps the application context. */
    public static void init(Context context) {
        Protocol.mContext = context.getApplicationContext();
    }

    /**
     * Made once per install and kept in the app's SharedPreferences, so it stays the same until
     * the app's data is cleared.
     */
    public static String getRegistrationID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("cn.jpush.android", Context.MODE_PRIVATE);
        String id = sp.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            sp.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    /** There is no push server here to report to, so the open is only logged. */
    public static void reportNotificationOpened(Context context, String msgId, byte romType) {
        Logger.d("JPushInterface", "notification opened: " + msgId + ", rom type " + romType);
    }

    /** Delivers a custom message to the app's JPushMessageReceiver (its onMessage) and as MESSAGE_RECEIVED to the app's own receivers. */
    public static void deliverMessage(Context context, CustomMessage message) {
        deliver(context, "message", message);
        Intent intent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        intent.putExtra("cn.jpush.android.TITLE", message.title);
        intent.putExtra("cn.jpush.android.MESSAGE", message.message);
        intent.putExtra("cn.jpush.android.EXTRA", message.extra);
        broadcast(context, intent);
    }

    /**
     * Delivers a notification to the app's JPushMessageReceiver (onNotifyMessageOpened when opened, else
     * onNotifyMessageArrived) and as NOTIFICATION_OPENED / NOTIFICATION_RECEIVED to the app's own receivers.
     */
    public static void deliverNotification(Context context, NotificationMessage message, boolean opened) {
        deliver(context, opened ? "opened" : "arrived", message);
        Intent intent = new Intent(opened ? "cn.jpush.android.intent.NOTIFICATION_OPENED" : "cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        intent.putExtra("cn.jpush.android.NOTIFICATION_ID", message.notificationId);
        intent.putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", message.notificationTitle);
        intent.putExtra("cn.jpush.android.ALERT", message.notificationContent);
        intent.putExtra("cn.jpush.android.EXTRA", message.notificationExtras);
        broadcast(context, intent);
    }

    /** Sends a broadcast of the push service to the app's receivers that take it under the app's package as category. */
    static void broadcast(Context context, Intent intent) {
        intent.setPackage(context.getPackageName());
        intent.addCategory(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /** Broadcasts to the receivers the manifest registers for RECEIVE_MESSAGE in this package, as the push service does. */
    public static void deliver(Context context, String kind, Serializable message) {
        Intent intent = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE");
        intent.setPackage(context.getPackageName());
        intent.putExtra("kind", kind);
        intent.putExtra("message", message);
        context.sendBroadcast(intent);
    }
}
