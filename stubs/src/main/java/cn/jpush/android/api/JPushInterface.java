// Stand-in for JPush's JPushInterface: a registration id kept per install, and a way to hand messages to the app's receiver.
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

    /** Delivers a custom message to the app's JPushMessageReceiver (its onMessage). */
    public static void deliverMessage(Context context, CustomMessage message) {
        deliver(context, "message", message);
    }

    /** Delivers a notification to the app's JPushMessageReceiver: onNotifyMessageOpened when opened, else onNotifyMessageArrived. */
    public static void deliverNotification(Context context, NotificationMessage message, boolean opened) {
        deliver(context, opened ? "opened" : "arrived", message);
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
