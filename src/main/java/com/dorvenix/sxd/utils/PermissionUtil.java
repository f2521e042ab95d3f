/*
 * Tells whether the user lets this app post notifications, asked through the support library's
 * NotificationManagerCompat.
 */
package com.dorvenix.sxd.utils;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

public class PermissionUtil {

    /**
     * 通知权限是否打开
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
