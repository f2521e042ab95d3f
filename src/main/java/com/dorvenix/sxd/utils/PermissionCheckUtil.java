/*
 * Checks that the camera permission and both external-storage permissions are granted to an
 * activity. When any of them is missing, it asks for all three at once with request code 0.
 */
package com.dorvenix.sxd.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionCheckUtil {

    public static final String[] CAMERA_AND_STORAGE = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 相机和存储权限都已授权时返回 true；否则以请求码 0 申请权限并返回 false
     */
    public static boolean checkCameraAndExternalStoragePermission(Activity activity) {
        for (String permission : CAMERA_AND_STORAGE) {
            // The first permission that is not granted ends the check. The whole array is
            // requested, not only the missing one, and false comes back at once. The user's answer
            // arrives later through the activity's permission-result callback with request code 0.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, CAMERA_AND_STORAGE, 0);
                return false;
            }
        }
        return true;
    }
}
