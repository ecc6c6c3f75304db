/*
 * Keeps a process-wide, in-memory map from gateway UID to host IP; entries are never removed and
 * the Context parameters are not used.
 */
package com.zenlavex.searchgateway.core;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 主机信息管理类
 */
public class HGatewayHostManager {

    private static ConcurrentHashMap<String, String> sGatewayHosts = new ConcurrentHashMap<>();

    /**
     * 根据网关UID获取主机IP
     */
    public static String getGatewayHost(Context context, String uid) {
        String gatewayHost = null;
        // An empty UID, or one that was never saved, yields null.
        if (!TextUtils.isEmpty(uid) && sGatewayHosts.containsKey(uid)) {
            gatewayHost = sGatewayHosts.get(uid);
        } else {
            gatewayHost = null;
        }
        return gatewayHost;
    }


    /**
     * 保存网关uid和主机IP地址的对应关系
     */
    public static void saveGatewayHost(Context context, String uid, String ip) {
        // An empty UID or IP is ignored, so a stored entry is only ever replaced by a non-empty
        // IP.
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(ip)) {
            sGatewayHosts.put(uid, ip);
        }
    }

}
