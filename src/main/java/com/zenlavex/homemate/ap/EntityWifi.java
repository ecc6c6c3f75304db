package com.zenlavex.homemate.ap;

import org.json.JSONObject;

/**
 * A Wi-Fi network the device sees: its name, signal and security.
 */
public class EntityWifi {
    private String ssid;
    private int rssi;
    /**
     * The authentication: OPEN, SHARED, WPAPSK or WPA2PSK.
     */
    private String auth;

    public static EntityWifi fromJson(JSONObject json) {
        EntityWifi wifi = new EntityWifi();
        wifi.ssid = json.optString("ssid", null);
        wifi.rssi = json.optInt("rssi");
        wifi.auth = json.optString("auth", "OPEN");
        return wifi;
    }

    public String getSsid() {
        return ssid;
    }

    public int getRssi() {
        return rssi;
    }

    public String getAuth() {
        return auth;
    }

    @Override
    public String toString() {
        return "EntityWifi{ssid=" + ssid + ", rssi=" + rssi + ", auth=" + auth + "}";
    }
}
