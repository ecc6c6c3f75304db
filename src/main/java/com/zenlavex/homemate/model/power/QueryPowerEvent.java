/*
 * Pairs a base result (cmd, serial, uid, result code) with a device id and its DevicePower
 * readings. devicePower may be null, as on QueryPower's failure path.
 */
package com.zenlavex.homemate.model.power;

import com.zenlavex.homemate.event.BaseEvent;

public class QueryPowerEvent extends BaseEvent {

    private DevicePower devicePower;
    private String deviceId;

    public QueryPowerEvent(int cmd, long serial, String uid, String deviceId, int result, DevicePower devicePower) {
        super(cmd, serial, uid, result);
        this.devicePower = devicePower;
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public DevicePower getDevicePower() {
        return devicePower;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDevicePower(DevicePower devicePower) {
        this.devicePower = devicePower;
    }

    @Override
    public String toString() {
        // Prints devicePower and the base fields but not deviceId.
        return "QueryPowerEvent{" +
                "devicePower=" + devicePower +
                "} " + super.toString();
    }
}
