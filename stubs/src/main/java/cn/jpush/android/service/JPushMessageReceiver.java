// Stand-in for JPush's JPushMessageReceiver: turns the stand-in's RECEIVE_MESSAGE broadcasts into callbacks, which do nothing unless overridden.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the kinds message, arrived and opened reach a callback here, and any other kind is
        // dropped. onRegister, onConnected, the tag and alias results and the remaining callbacks
        // are never called by this stub, while JPush calls them from its own broadcasts.
        String kind = intent.getStringExtra("kind");
        Object message = intent.getSerializableExtra("message");
        if ("message".equals(kind)) {
            onMessage(context, (CustomMessage) message);
        } else if ("arrived".equals(kind)) {
            onNotifyMessageArrived(context, (NotificationMessage) message);
        } else if ("opened".equals(kind)) {
            onNotifyMessageOpened(context, (NotificationMessage) message);
        }
    }

    public void onRegister(Context context, String registrationId) { }

    public void onMessage(Context context, CustomMessage customMessage) { }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) { }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) { }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) { }

    public void onMultiActionClicked(Context context, Intent intent) { }

    public void onConnected(Context context, boolean isConnected) { }

    public void onCommandResult(Context context, CmdMessage cmdMessage) { }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) { }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) { }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) { }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) { }
}
