/*
 * Records the time of the last successful heartbeat per user ID, in whole seconds since the epoch,
 * stored as an int in BaseCache preferences. clearAll passes the key prefix to removeContainKey.
 */
package com.zenlavex.homemate.model.heartbeat;

import com.zenlavex.homemate.sharedPreferences.BaseCache;

public class HeartbeatPreferences extends BaseCache {

    private static final String KEY_HEARTBEAT_SUCCESS_TIME = "HeartbeatSuccessTime_";

    public static void clearAll() {
        removeContainKey(PREFERENCE_NAME, KEY_HEARTBEAT_SUCCESS_TIME);
    }

    public static void saveHeartbeatTime(String uid) {
        int time = (int) (System.currentTimeMillis() / 1000);
        String key = buildKey(uid);
        putInt(key, time);
    }

    public static int getHeartbeatTime(String uid) {
        String key = buildKey(uid);
        return getInt(key);
    }

    private static String buildKey(String uid) {
        return KEY_HEARTBEAT_SUCCESS_TIME + uid;
    }
}
