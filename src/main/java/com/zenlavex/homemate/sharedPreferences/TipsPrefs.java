/*
 * Stores a tips version number and tips text per key through the BasePrefs helpers, each under its
 * own key prefix.
 */
package com.zenlavex.homemate.sharedPreferences;

/**
 * 键值对数据缓存.
 */
public class TipsPrefs extends BasePrefs {
    /**
     * Returns 0 when no version has been stored for this key.
     */
    public static int getTipsVersion(final String key) {
        return getInt("HomeMateTipsVersion" + key, 0);
    }

    public static void setTipsVersion(final String key, final int version) {
        putInt("HomeMateTipsVersion" + key, version);
    }

    public static void setTips(final String key, final String tips) {
        putString("HomeMateTips" + key, tips);
    }
}
