package com.zenlavex.homemate.ap;

import org.json.JSONObject;

/**
 * The device met in AP mode, as it describes itself.
 */
public class EntityDevice {
    private String deviceId;
    private String mac;
    private String model;
    private String softwareVersion;

    public static EntityDevice fromJson(JSONObject json) {
        EntityDevice device = new EntityDevice();
        device.deviceId = json.optString("deviceId", null);
        device.mac = json.optString("mac", null);
        device.model = json.optString("model", null);
        device.softwareVersion = json.optString("softwareVersion", null);
        return device;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getMac() {
        return mac;
    }

    public String getModel() {
        return model;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    @Override
    public String toString() {
        return "EntityDevice{deviceId=" + deviceId + ", mac=" + mac + ", model=" + model
                + ", softwareVersion=" + softwareVersion + "}";
    }
}
