/*
 * Handles JPush broadcast intents by switching on the intent action string. Registration,
 * notification-arrival and connection events are only logged. A custom message is turned into a
 * local notification by `showNotification`, and an opened notification starts TestActivity with
 * the same extras. `dumpExtras` renders the whole extras bundle as text for the log line written
 * before any branch runs.
 */
package com.dorvenix.sxd.jpush;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import cn.jpush.android.helper.Logger;

import com.dorvenix.sxd.R;
import com.dorvenix.sxd.user.activity.LoginActivity;

import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {

    /**
     * Each branch compares the action with a literal string, and an action that matches none of
     * them reaches the final logging branch.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception, such as a missing extras bundle, ends handling for this intent and is
        // logged.
        try {
            Bundle bundle = intent.getExtras();
            // The extras are dumped before dispatch, so every received intent leaves one log
            // entry, whichever branch runs afterwards.
            Logger.d("jiguang", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + dumpExtras(bundle));


            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                // The registration id is only logged here and is not stored or sent anywhere.
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d("jiguang", "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d("jiguang", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                // Only custom messages produce a visible notification from this receiver; pushed
                // notifications are shown by the SDK and only logged below.
                showNotification(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d("jiguang", "[MyReceiver] 接收到推送下来的通知");
                // `Bundle.getInt` returns 0 when the key is absent, so a missing id is logged as
                // 0.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d("jiguang", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {


                Logger.d("jiguang", "[MyReceiver] 用户点击打开了通知");

                // The receiver context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is required
                // to start one; CLEAR_TOP reuses an existing instance and removes the activities
                // above it.
                Intent i = new Intent(context, TestActivity.class);
                i.putExtras(bundle);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // The flag defaults to false when the extra is absent, so a missing value is
                // logged as "disconnected".
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w("jiguang", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d("jiguang", "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Logger.e("jiguang", "[MyReceiver] onReceive failed: " + e);
        }
    }

    // 打印所有的 intent extra 数据
    public static String dumpExtras(Bundle bundle) {
        // Builds one line per bundle key, each prefixed with a newline. Known int and boolean keys
        // are read with typed getters, and the JSON extra is expanded into one line per inner key.
        // For example, an extra of {"a":"1"} adds the line "key:cn.jpush.android.EXTRA, value: [a
        // - 1]".
        StringBuilder sb = new StringBuilder();
        Set<String> keys = bundle.keySet();
        for (String key : keys) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or absent extra string is skipped with an info log and adds no line to
                // the result.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i("jiguang", "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed JSON only logs an error; nothing is added for this key, and the
                    // loop goes on to the remaining keys.
                    Logger.e("jiguang", "Get message extra JSON error!");
                }

            } else {
                // Every other key goes through the untyped `get`, which prints the value's
                // `toString()`.
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    // Shows a local notification for a received custom message
    public final void showNotification(Context context, Bundle bundle) {
        // The notification is built for the channel id "sxdDefault".
        android.support.v4.app.NotificationCompat.Builder mbuilder = new android.support.v4.app.NotificationCompat.Builder(context, "sxdDefault");
        String title = bundle.getString("cn.jpush.android.TITLE");
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.tubiao);
        // Tapping the notification opens LoginActivity and carries the full push bundle as its
        // extras.
        Intent notificationIntent = new Intent(context, LoginActivity.class);
        notificationIntent.putExtras(bundle);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With request code 0 and FLAG_UPDATE_CURRENT, a later call updates the extras of the same
        // PendingIntent instead of creating a new one.
        PendingIntent resultIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The notification cancels itself when tapped. An empty or null title falls back to the
        // literal "title", and the badge count is fixed at 5.
        mbuilder.setContentIntent(resultIntent)
                .setAutoCancel(true)
                .setContentText(message)
                .setContentTitle(TextUtils.isEmpty(title) ? "title" : title)
                .setSmallIcon(R.mipmap.tubiao)
                .setLargeIcon(bitmap)
                .setNumber(5);
        // If the extras are not valid JSON, or a non-empty object has no "sound" key, a
        // JSONException is thrown; it only prints a stack trace, and the notification is still
        // posted below.
        if (!TextUtils.isEmpty(extras)) {
            try {
                JSONObject extrasJson = new JSONObject(extras);
                if (extrasJson.length() > 0) {
                    extrasJson.getString("sound");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The id is constant, so each new notification from this method replaces the previous one
        // instead of stacking.
        int id = 5;
        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotifyMgr.notify(id, mbuilder.build());
    }
}
