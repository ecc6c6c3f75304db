/*
 * Checks whether a permission is granted through checkCallingOrSelfPermission, which also counts a
 * permission held by an IPC caller; the context is either supplied or taken from
 * ViHomeApplication.
 */
package com.zenlavex.homemate.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.zenlavex.homemate.application.ViHomeApplication;

public class PermissionUtil {
    public static boolean appHadPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean appHadPermission(String permission) {
        Context context = ViHomeApplication.getContext();
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Only READ_EXTERNAL_STORAGE is checked; write access is not considered.
     */
    public static boolean hasExternalStoragePermission(Context context){
        return context.checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
