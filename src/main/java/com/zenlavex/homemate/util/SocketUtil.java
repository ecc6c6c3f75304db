package com.zenlavex.homemate.util;

import com.zenlavex.homemate.data.Constant;

import java.util.HashSet;

public class SocketUtil {

    private static HashSet<String> sServerIps = new HashSet<>();

    private static void addIps() {
        // The set is filled lazily under the lock, only when it is empty.
        synchronized (sServerIps) {
            if (sServerIps.isEmpty()) {
                sServerIps.add(Constant.SERVER_HOST);
            }
        }
    }

    /**
     * Using to judge the ip is a known server ip.
     *
     * @param ip The ip.
     * @return Returns true if the ip is a known server ip, otherwise returns false.
     */
    public static boolean isVihomeServerIp(String ip) {
        // The lookup is exact string equality. A null ip gives false.
        synchronized (sServerIps) {
            if (sServerIps.isEmpty()) {
                addIps();
            }
            return sServerIps.contains(ip);
        }
    }
}
