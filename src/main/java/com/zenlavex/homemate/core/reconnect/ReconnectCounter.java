/*
 * Tracks which commands are being reconnected, keyed by each command's serial, so the same command
 * is not queued for reconnection twice. recordReconnect adds or increments a count, isReconnecting
 * reports whether a count of at least 1 exists, and removeReconnectKey or clear drops entries.
 * Static helpers also check the network and list the current family's hub uids to reconnect.
 */
package com.zenlavex.homemate.core.reconnect;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.model.family.FamilyManage;
import com.zenlavex.homemate.sharedPreferences.SocketModePrefs;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.NetUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 重连计数器
 * 同一条命令在重连过程中不能再次被重新提交重连，否则会出现多条命令重复重连的情况。
 */
public class ReconnectCounter {

    /**
     * 当前重连的命令序号及次数的映射
     */
    private ConcurrentHashMap<String, Integer> reconnectCounts = new ConcurrentHashMap<String, Integer>();

    /**
     * Counts as online only when a network is enabled and the phone is not joined to a device's AP
     * Wi-Fi.
     */
    public static boolean isNetworkOnline(Context context) {
        return NetUtil.isNetworkEnable(context) && !NetUtil.isWifiDeviceAP(context);
    }

    /**
     * Same check as above but requires Wi-Fi; HubReconnector uses it before retrying hubs.
     */
    public static boolean isWifiOnline(Context context) {
        return NetUtil.isWifi(context) && !NetUtil.isWifiDeviceAP(context);
    }

    /**
     * 获取需要重连或做心跳的hub uids
     *
     * @param isOnlyLocalSocketMode true：获取处于本地mode的hub uids
     *                              false：获取当前家庭所有的hub uids
     */
    public static List<String> getHubUidsToReconnect(Context context, boolean isOnlyLocalSocketMode) {
        // Always returns a new list, which is empty when the family has no hubs. For example, hubs
        // [A, B] with only A in local mode give [A] when the flag is true and [A, B] when it is
        // false.
        List<String> uidList = new ArrayList<String>();

        List<String> hubUids = FamilyManage.getCurrentFamilyHubUids();
        if (CollectionUtils.isNotEmpty(hubUids)) {
            for (String hubUid : hubUids) {
                if (isOnlyLocalSocketMode && !SocketModePrefs.isLocalMode(context, hubUid)) {
                    continue;
                }
                uidList.add(hubUid);
            }
            MyLogger.kLog().d("All hub uids are : " + hubUids
                    + "\nNeed reconnect or do heartbeat hub uids are " + uidList
                    + "\nisOnlyLocalSocketMode:" + isOnlyLocalSocketMode);
        }
        return uidList;
    }

    /**
     * 获取命令的重连key（命令序号）
     */
    private String toKey(Command command) {
        // The key is the serial as a string, so a null command throws NullPointerException in
        // isReconnecting and recordReconnect; only removeReconnectKey checks for null.
        return command.getSerial() + "";
    }

    public void clear() {
        MyLogger.kLog().w("");
        synchronized (this) {
            reconnectCounts.clear();
        }
    }

    /**
     * 判断当前的命令（command）是否正在重连。
     *
     * @return true or false
     */
    public boolean isReconnecting(Command command) {
        synchronized (this) {
            String reconnectKey = toKey(command);
            boolean isReconnecting = false;
            Integer reconnectCount = reconnectCounts.get(reconnectKey);
            if (reconnectCount != null) {
                // recordReconnect never stores a value below 1, so any entry present means the
                // command is in progress.
                if (reconnectCount >= 1) {
                    isReconnecting = true;
                }
            }
            if (isReconnecting) {
                MyLogger.kLog().e("reconnectCounts:" + reconnectCounts + "\ncommand:" + command);
            }
            return isReconnecting;
        }
    }

    /**
     * 记录开始重连
     */
    public void recordReconnect(Command command) {
        // The lock makes the read, increment and put a single step, so two threads recording
        // serial 42 end with a count of 2 rather than 1.
        synchronized (this) {
            String reconnectKey = toKey(command);
            Integer reconnectCount = reconnectCounts.get(reconnectKey);
            if (reconnectCount == null) {
                reconnectCount = 0;
            }
            reconnectCount++;
            reconnectCounts.put(reconnectKey, reconnectCount);
            MyLogger.kLog().d(reconnectKey + " do " + reconnectCount + " reconnect");
        }
    }

    /**
     * 移除重连key
     */
    public void removeReconnectKey(Command command) {
        if (command != null) {
            synchronized (this) {
                String reconnectKey = toKey(command);
                MyLogger.kLog().d("Remove reconnect key " + reconnectKey);
                reconnectCounts.remove(reconnectKey);
            }
        }
    }
}
