package com.zenlavex.searchgateway.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavex.searchgateway.util.HStringUtil;

/**
 * The wifiSSID of each gateway the search found, by gateway uid.
 */
public class WifiInfoCache {
    private static final String NAME = "HomeMate_SearchGateway";

    private static String getKey(String uid) {
        return "wifiSSID_" + uid;
    }

    public static void saveGatewayWifiSSID(Context context, String uid, String wifiSSID) {
        if (context == null || HStringUtil.isEmpty(uid) || HStringUtil.isEmpty(wifiSSID)) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        preferences.edit().putString(getKey(uid), wifiSSID).apply();
    }

    public static String getGatewayWifiSSID(Context context, String uid) {
        if (context == null || HStringUtil.isEmpty(uid)) {
            return null;
        }
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(getKey(uid), null);
    }
}
