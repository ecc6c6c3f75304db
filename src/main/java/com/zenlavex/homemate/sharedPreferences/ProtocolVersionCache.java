/*
 * Stores the protocol version string through the inherited helpers under a fixed key, and decides
 * from it whether the old protocol applies.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.text.TextUtils;

import com.zenlavex.homemate.util.StringUtil;

/**
 * 协议版本号
 */
public class ProtocolVersionCache extends BaseCache {
    private static String versionKey = "HOMEMATE_PROTOCOL_VERSION";

    public static String getProtocolVersion() {
        return getString(versionKey);
    }

    public static void saveProtocolVersion(String version) {
        putString(versionKey, version);
    }

    /**
     * 版本号为空或低于临界值2.4.0时为旧协议
     */
    public static boolean isProtocolOutdated() {
        String version = getProtocolVersion();

        // An empty or never-saved version counts as outdated. Otherwise StringUtil compares the
        // stored version against "2.4.0".
        return TextUtils.isEmpty(version)
                || StringUtil.isGreaterThanCritialVersion("2.4.0", version);    //version < 2.4.0
    }

}
