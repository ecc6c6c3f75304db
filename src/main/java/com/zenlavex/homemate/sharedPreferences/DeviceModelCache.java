/*
 * Looks up a device's model id in its own private preferences file, keyed by the device uid
 * followed by "DeviceModelId". A null context or an absent entry gives an empty string rather than
 * null.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class DeviceModelCache {

    private final static String TAG = DeviceModelCache.class.getSimpleName();

    private static String getDeviceModelIdKey(String deviceUid) {
        return deviceUid + "DeviceModelId";
    }

    public static String getDeviceModelId(Context context, String uid) {
        String modelId = "";
        if (context != null) {
            SharedPreferences shared = context.getSharedPreferences("device_model_id_spf_name", Context.MODE_PRIVATE);
            modelId = shared.getString(getDeviceModelIdKey(uid), "");
        }
        return modelId;
    }
}
