/*
 * Checks whether notifications are allowed. The app cannot request that permission directly, so
 * request opens this app's system details screen for the user to change it.
 */
package modules.app.core.request;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.dorvenix.sxd.utils.PermissionUtil;

/**
 * 通知权限的检查和申请
 */
public class RequestInterceptor {

    public static boolean isGranted(Context context) {
        return PermissionUtil.isNotificationEnabled(context);
    }

    /**
     * 通知权限不能直接申请，打开本应用的设置页
     */
    public static void request(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK allows the start from a context that is not an activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
