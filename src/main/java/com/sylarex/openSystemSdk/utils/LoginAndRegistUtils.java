package com.sylarex.openSystemSdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class LoginAndRegistUtils {

    /**
     * 应用版本名，读取失败时为空字符串
     */
    public static String getAppVersion(Context context) {
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return version == null ? "" : version;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
