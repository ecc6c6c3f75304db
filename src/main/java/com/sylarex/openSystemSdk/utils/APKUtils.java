package com.sylarex.openSystemSdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class APKUtils {

    /**
     * 是否为调试版本（应用清单的 android:debuggable）
     */
    public static boolean isApkInDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
