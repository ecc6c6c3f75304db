/*
 * Reports whether any of a set of runtime permissions is denied, using
 * ContextCompat.checkSelfPermission for each one.
 */
package com.zenlavex.homemate.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionsChecker {

    /**
     * 是否缺少某个权限，true:缺失，false:没有缺失
     *
     */
    private static boolean lacksPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_DENIED;
    }

    /**
     * 缺少权限，true:有一个缺失，false:都没有缺失
     *
     */
    public static boolean lacksPermissions(Context context, String... permissions) {
        boolean result = false;
        // Stops at the first denied permission; an empty argument list yields false, meaning
        // nothing is missing.
        for (String permission : permissions) {
            if (lacksPermission(context, permission)) {
                result = true;
                break;
            }
        }
        return result;
    }
}
