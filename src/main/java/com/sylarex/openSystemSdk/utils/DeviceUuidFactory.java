package com.sylarex.openSystemSdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * One UUID for this installation: made from ANDROID_ID when the phone has one, else random, and
 * kept in preferences so that it stays the same.
 */
public class DeviceUuidFactory {

    private static final String PREFS_FILE = "device_id.xml";
    private static final String PREFS_DEVICE_ID = "device_id";

    private final UUID uuid;

    public DeviceUuidFactory(Context context) {
        synchronized (DeviceUuidFactory.class) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
            String id = prefs.getString(PREFS_DEVICE_ID, null);
            if (id == null) {
                String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                UUID made = androidId == null || androidId.isEmpty()
                        ? UUID.randomUUID()
                        : UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
                id = made.toString();
                prefs.edit().putString(PREFS_DEVICE_ID, id).apply();
            }
            uuid = UUID.fromString(id);
        }
    }

    public String getUuid() {
        return uuid.toString();
    }
}
