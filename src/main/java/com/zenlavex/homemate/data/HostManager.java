/*
 * Keeps per-user host strings in process-wide static maps and falls back to a slower store when
 * memory has no entry. Server hosts are written to memory and, when a Context is given, to
 * ServerHostCache; getHost reads memory first, then that cache. Gateway hosts are read in the same
 * order, with HGatewayHostManager as the fallback, but saveGatewayHost writes only to memory. A
 * separate volatile field holds whichever server host was last passed to saveCurrentServerHost.
 */
package com.zenlavex.homemate.data;

import android.content.Context;
import android.text.TextUtils;

import com.zenlavex.homemate.sharedPreferences.ServerHostCache;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.searchgateway.core.HGatewayHostManager;

import java.util.concurrent.ConcurrentHashMap;

/**
 * @desc 地址管理器。用来保存服务地址/网关地址。
 */
public class HostManager {
    /**
     * Keyed by user name. The isEmpty guards in every method that touches these maps keep null
     * keys and values out, which ConcurrentHashMap would reject.
     */
    private static ConcurrentHashMap<String, String> sServerHosts = new ConcurrentHashMap<>();
    private static ConcurrentHashMap<String, String> sGatewayHosts = new ConcurrentHashMap<>();
    /**
     * volatile, so a value written by one thread is seen by others without locking. It is
     * independent of sServerHosts and stays null until saveCurrentServerHost runs, or again after
     * resetCurrentServerHost.
     */
    private static volatile String sCurrentServerHost;

    /**
     * 获取内存中缓存的用户服务地址
     */
    public static String getCurrentHost(String userName) {
        // Reads memory only, so it returns null when the map lacks the user, even if
        // ServerHostCache holds a host for that user.
        String host = null;
        if (!TextUtils.isEmpty(userName)) {
            if (sServerHosts.containsKey(userName)) {
                host = sServerHosts.get(userName);
            }
        }
        return host;
    }

    public static String getHost(Context context, String userName) {
        String host = null;
        if (!TextUtils.isEmpty(userName)) {
            if (sServerHosts.containsKey(userName)) {
                host = sServerHosts.get(userName);
            }
            // An absent or empty value in memory falls back to ServerHostCache. The value read
            // there is not put back into sServerHosts, so later misses read the cache again.
            if (TextUtils.isEmpty(host)) {
                host = ServerHostCache.getServerHost(context, userName);
            }
        }

        MyLogger.commLog().d("getHost()-context:" + context + ",userName:" + userName + ",host:" + host);
        return host;
    }



    /**
     * 保存用户的服务地址
     */
    public static void saveHost(Context context, String userName, String host) {
        MyLogger.commLog().d("saveHost()-userName:" + userName + ",host:" + host);
        // Empty user names or hosts are ignored. The memory entry is written before the Context
        // check, so with a null Context the host is kept for this process but not in
        // ServerHostCache.
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(host)) {
            sServerHosts.put(userName, host);
            if (context != null) {
                ServerHostCache.saveServerHost(context, userName, host);
            } else {
                MyLogger.commLog().e("saveHost()-userName:" + userName + ",host:" + host + ",context is null.");
            }
        }
    }

    /**
     * 获取当前正常使用的云端服务host
     */
    public static String getCurrentServerHost() {
        return sCurrentServerHost;
    }

    /**
     * 保存用户最后一次使用成功的云端服务host
     */
    public static void saveCurrentServerHost(String currentServerHost) {
        HostManager.sCurrentServerHost = currentServerHost;
    }
    /**
     * 重置最后一次使用的云端服务host
     */
    public static void resetCurrentServerHost() {
        HostManager.sCurrentServerHost = null;
    }


    /**
     * 获取网关的服务地址
     */
    public static String getGatewayHost(Context context, String userName) {
        String host = null;
        if (!TextUtils.isEmpty(userName)) {
            if (sGatewayHosts.containsKey(userName)) {
                host = sGatewayHosts.get(userName);
            }

            if (TextUtils.isEmpty(host)) {
                host = HGatewayHostManager.getGatewayHost(context, userName);
            }
        }
        return host;
    }

    /**
     * 保存网关的服务地址
     */
    public static void saveGatewayHost(Context context, String userName, String host) {
        // Only the in-memory map is updated; HGatewayHostManager is read by getGatewayHost but not
        // written here.
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(host)) {
            sGatewayHosts.put(userName, host);
        }
    }
}
