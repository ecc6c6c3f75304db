package com.zenlavex.searchgateway.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavex.searchgateway.util.HStringUtil;

/**
 * The ip of each gateway the search found, by gateway uid.
 */
public class IpCache {
    private static final String NAME = "HomeMate_SearchGateway";

    private static String getKey(String uid) {
        return "ip_" + uid;
    }

    public static void saveGatewayIp(Context context, String uid, String ip) {
        if (context == null || HStringUtil.isEmpty(uid) || HStringUtil.isEmpty(ip)) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        preferences.edit().putString(getKey(uid), ip).apply();
    }

    public static String getGatewayIp(Context context, String uid) {
        if (context == null || HStringUtil.isEmpty(uid)) {
            return null;
        }
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(getKey(uid), null);
    }
}
