/*
 * Receives JPush SDK callbacks through overridden hook methods. Custom messages go to
 * `handleCustomMessage`, which turns order events into local broadcasts and activity events into a
 * banner screen. Opened notifications are routed by their "flag" and "flagId" extras to order,
 * refund, coupon, banner or main screens. An arriving notification with sound "neworder" creates a
 * notification channel on Android O and later. Tag, alias and mobile-number results are passed to
 * TagAliasOperatorHelper and then to the base class.
 */
package com.dorvenix.sxd.jpush;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.dorvenix.sxd.app.MainActivity;
import com.dorvenix.sxd.home.activity.BannerDoingActivity;
import com.dorvenix.sxd.user.activity.MyCouponActivity;
import com.dorvenix.sxd.user.activity.OrderDetailActivity;
import com.dorvenix.sxd.user.activity.RefundDetailsActivity;

import app.common.push.helper.TagAliasOperatorHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onRegister(Context context, String registrationId) {
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        handleCustomMessage(context, customMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.d("PushMessageReceiver", "[onNotifyMessageOpened] " + message);
        try {
            // Any failure in this block, whether unparseable extras or a non-numeric refund id, is
            // caught by the Throwable handler below, and no screen is opened.
            String extra = message.notificationExtras;
            JSONObject extraJson = new JSONObject(extra);
            String flag = extraJson.optString("flag", "");
            String flagId = extraJson.optString("flagId", "");

            // This routing matches the activity-based open handler. Every intent here needs
            // NEW_TASK because a receiver context is not an Activity.
            switch (flag) {
                case "userNewOrder":
                case "userRejectOrder":
                case "userCancelOrder":
                case "userAgioOrder":
                case "refundSuccess":
                case "userCompletedOrder": {
                    // An empty flagId starts nothing for these flags, whereas an unknown flag
                    // still falls through to the main screen.
                    if (!flagId.isEmpty()) {
                        Intent intent = new Intent(context, OrderDetailActivity.class);
                        intent.putExtra("orderId", flagId);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                    break;
                }
                case "userRefundOrder":
                    if (!flagId.isEmpty()) {
                        Intent intent = new Intent(context, RefundDetailsActivity.class);
                        // `Integer.valueOf` needs decimal text; for example "42" becomes 42, while
                        // any other text throws and ends in the catch below.
                        intent.putExtra("REFUND_ID", Integer.valueOf(flagId));
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                    break;
                case "userCouponMsg": {
                    Intent intent = new Intent(context, MyCouponActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                }
                case "userActivityMsg": {
                    if (!flagId.isEmpty()) {
                        Intent intent = new Intent(context, BannerDoingActivity.class);
                        intent.putExtra("BANNER_ID", flagId);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                    break;
                }
                // This branch also catches an empty flag, so a notification without a "flag" opens
                // MainActivity.
                default: {
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }

        } catch (Throwable e) {
            Log.e("PushMessageReceiver", "[onNotifyMessageOpened] failed to open notification target", e);
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        String extras = notificationMessage.notificationExtras;
        try {
            JSONObject mExtras = new JSONObject(extras);
            String sound = mExtras.optString("sound", "");
            // Only the sound value "neworder" triggers any work; every other value, including a
            // missing one, is ignored.
            if (sound.equals("neworder")) {
                // On Android O and later this creates channel "zjhy.sxd". Passing false, false
                // gives a channel with vibration off and sound removed, but lights are still
                // enabled.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    createChannel(false, false, "zjhy.sxd",
                            "示例商城", NotificationManager.IMPORTANCE_DEFAULT, context);
                } else {
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "zjhy.sxd")
                            .setDefaults(NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    @Override
    public void onMultiActionClicked(Context context, Intent data) {
        // Action-button taps carry their action id in this extra, and a missing id is only logged.
        Bundle bundle = data.getExtras();
        String nAction = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        if (nAction == null) {
            Log.d("PushMessageReceiver", "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        // The known action extras currently need no handling
        if (!nAction.equals("my_extra1") && !nAction.equals("my_extra2")) {
            nAction.equals("my_extra3");
        }
    }

    @Override
    public void onConnected(Context context, boolean b) {

    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {

        // Each operator-result callback hands the result to the shared helper first and then calls
        // the base class.
        TagAliasOperatorHelper.getInstance().onTagOperatorResult(context, jPushMessage);

        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {

        TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context, jPushMessage);

        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {

        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage);

        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {

        TagAliasOperatorHelper.getInstance().onMobileNumberOperatorResult(context, jPushMessage);

        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    /**
     * Maps the message's "flag" to an internal code, then acts on that code. Order events become a
     * broadcast with the action "userNewOrder", and the "extra" string tells the events apart. For
     * example, "userRejectOrder" gives code 1 and a broadcast with extra "userRejectOrder". Flags
     * not listed here, such as "userAgioOrder", get -1 and cause nothing.
     */
    public final void handleCustomMessage(Context context, CustomMessage customMessage) {
        int eventsCode;

        String message = customMessage.message;
        String extra = customMessage.extra;
        try {
            JSONObject extraJson = new JSONObject(extra);
            String flag = extraJson.optString("flag", "");
            String flagId = extraJson.optString("flagId", "");

            switch (flag) {

                case "userNewOrder":
                    eventsCode = 0;
                    break;

                case "userRejectOrder":
                    eventsCode = 1;
                    break;

                case "userCancelOrder":
                    eventsCode = 2;
                    break;

                case "userActivityMsg":
                    eventsCode = 4;
                    break;

                case "userCompletedOrder":
                    eventsCode = 3;
                    break;

                // Code -1 matches no case in the second switch, so an unknown flag produces no
                // broadcast and no activity.
                default:
                    eventsCode = -1;
            }

            switch (eventsCode) {

                case 0:
                    // All order events share this one broadcast action, so a listener registered
                    // for "userNewOrder" sees them all and must read "extra" to tell them apart.
                    Intent newOrderIntent = new Intent("userNewOrder");
                    newOrderIntent.putExtra("extra", "userNewOrder");
                    context.sendBroadcast(newOrderIntent);
                    break;

                case 1:
                    Intent rejectOrderIntent = new Intent("userNewOrder");
                    rejectOrderIntent.putExtra("extra", "userRejectOrder");
                    context.sendBroadcast(rejectOrderIntent);
                    break;

                case 2:
                    Intent cancelOrderIntent = new Intent("userNewOrder");
                    cancelOrderIntent.putExtra("extra", "userCancelOrder");
                    context.sendBroadcast(cancelOrderIntent);
                    break;

                case 4:
                    // The banner screen opens only when a flagId is present; it is started as a
                    // new task because the context is a receiver.
                    if (!flagId.isEmpty()) {
                        Intent bannerIntent = new Intent(context, BannerDoingActivity.class);
                        bannerIntent.putExtra("BANNER_ID", flagId);
                        bannerIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(bannerIntent);
                    }
                    break;

                case 3:
                    Intent completedOrderIntent = new Intent("userNewOrder");
                    completedOrderIntent.putExtra("extra", "userCompletedOrder");
                    context.sendBroadcast(completedOrderIntent);
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建通知渠道
     *
     * @param canBypass   是否振动
     * @param canLights   为 false 时渠道静音
     * @param channelId   渠道 ID
     * @param channelName 渠道名，用户可见
     * @param importance  通知的重要程度
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static void createChannel(boolean canBypass, boolean canLights, String channelId, String channelName, int importance, Context context) {
        // Creating a channel whose id already exists does not change its sound or vibration
        // settings, so these values take effect only when the channel is first created.
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationChannel.enableVibration(canBypass);
        // Lights are enabled in every case; `canLights` controls only the channel's sound.
        notificationChannel.enableLights(true);
        if (!canLights) {
            notificationChannel.setSound(null, null);
        }
        // If no NotificationManager is returned, the channel is not created and no error is
        // reported.
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }
}
