package com.zenlavex.searchgateway.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavex.searchgateway.util.HStringUtil;

/**
 * Whether a gateway is reached in the LAN (mode 0) or through the server (mode 1), kept in the
 * "ViHome_SPF" preferences that SocketModePrefs reads.
 */
public class GatewaySocketModeCache {

    protected static String getKey(String uid) {
        return "socketMode_" + uid;
    }

    /**
     * Marks a gateway found in the LAN as reached locally.
     */
    public static void setLocal(Context context, String uid) {
        if (context == null || HStringUtil.isEmpty(uid)) {
            return;
        }
        synchronized ("ViHome_SPF") {
            SharedPreferences preferences = context.getSharedPreferences("ViHome_SPF", Context.MODE_PRIVATE);
            preferences.edit().putInt(getKey(uid), 0).apply();
        }
    }
}
