/*
 * Stores lock values through inherited helpers: an SMS code keyed by device uid, and a password
 * timestamp whose key takes no uid.
 */
package com.zenlavex.homemate.sharedPreferences;

/**
 * 门锁相关的缓存
 */
public class LockCache extends BaseCache {

    private static LockCache INSTANCE = new LockCache();

    private LockCache() {

    }

    public static void saveLockSmsCode(String uid, String smsCode) {
        putString(getKey(uid, "lock_sms_code"), smsCode);
    }

    /**
     * 保存门锁密码相关的时间戳
     *
     * @param current
     */
    public static void saveLockPasswordTime(long current) {
        putLong(getKey("lock_password_time"), current);
    }



}
