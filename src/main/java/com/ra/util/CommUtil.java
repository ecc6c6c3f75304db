package com.ra.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class CommUtil {
    /** The app's version code, 0 if the package is not found. */
    public static int getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
