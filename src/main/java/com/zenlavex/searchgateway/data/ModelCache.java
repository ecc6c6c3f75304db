package com.zenlavex.searchgateway.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlavex.searchgateway.util.HStringUtil;

/**
 * The model of each gateway the search found, by gateway uid.
 */
public class ModelCache {
    private static final String NAME = "HomeMate_SearchGateway";

    private static String getKey(String uid) {
        return "model_" + uid;
    }

    public static void saveGatewayModel(Context context, String uid, String model) {
        if (context == null || HStringUtil.isEmpty(uid) || HStringUtil.isEmpty(model)) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        preferences.edit().putString(getKey(uid), model).apply();
    }

    public static String getGatewayModel(Context context, String uid) {
        if (context == null || HStringUtil.isEmpty(uid)) {
            return null;
        }
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(getKey(uid), null);
    }
}
