/*
 * Reports whether an activity holds a runtime permission, treating every permission as granted
 * below Android 6.0 (API 23), where runtime permission checks do not apply.
 */
package com.u8.sdk.permission.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * @description : 自定义权限处理类
 */
public class PermissionHelper {
    public static boolean checkSelfPermission(Activity activity, String permission) {
        return selfPermissionGranted(activity, permission);
    }

    private static boolean selfPermissionGranted(Activity activity, String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

}
