package com.zenlavex.homemate.util;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Rules that depend on the command number.
 */
public class CmdTool {
    /**
     * The keys every reply carries besides its data.
     */
    private static final Set<String> COMMON_JSON_WORDS = new HashSet<>(Arrays.asList(
            "cmd", "serial", "status", "uid", "ver", "userName", "userId", "familyId", "sessionId",
            "lastUpdateTime", "updateTime", "updateTimeSec"));

    /**
     * Commands whose callers handle "data does not exist" (26) themselves: modify room, delete
     * room, delete device, delete timer.
     */
    private static final Set<Integer> DEAL_DATA_NOT_EXIST = new HashSet<>(Arrays.asList(10, 13, 18, 57, 212));

    /**
     * Table statistics (3) and table reads (4) carry the family's last update time.
     */
    public static boolean canLoadCmd(int cmd) {
        return cmd == 3 || cmd == 4;
    }

    public static boolean dealDataNotExist(int cmd) {
        return DEAL_DATA_NOT_EXIST.contains(cmd);
    }

    /**
     * Where a command may go when its caller gives no config: 0 lets the routing choose between the
     * gateway in the LAN and the server.
     */
    public static int getRequestState(int cmd, JSONObject payload) {
        return 0;
    }

    public static boolean isCommonJsonWord(String key) {
        return COMMON_JSON_WORDS.contains(key);
    }
}
