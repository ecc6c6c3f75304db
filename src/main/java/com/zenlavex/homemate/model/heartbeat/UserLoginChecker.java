/*
 * Treats a user's heartbeat as expired when more than 210 seconds have passed since the last saved
 * success. For example, saved 1000 and now 1211 gives true.
 */
package com.zenlavex.homemate.model.heartbeat;

import com.zenlavex.homemate.util.MyLogger;

public class UserLoginChecker {

    public static boolean isHeartbeatExpired(String userID) {
        int heartbeatTime = HeartbeatPreferences.getHeartbeatTime(userID);
        int now = (int) (System.currentTimeMillis() / 1000);
        int delta = now - heartbeatTime;
        MyLogger.kLog().d("心跳包执行成功后的间隔时间：" + delta + "s");
        return delta > 210;
    }
}
