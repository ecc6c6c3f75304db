/*
 * Event for one device-deleted report: the uid, serial and result go to BaseEvent, and the deleted
 * device id is kept here so DeviceDeletedManager can pass it to listeners.
 */
package com.zenlavex.homemate.model.device;

import com.zenlavex.homemate.event.BaseEvent;

/**
 * 设备删除事件
 */
public class DeviceDeletedReportEvent extends BaseEvent {
    private String deviceId;

    public DeviceDeletedReportEvent(String uid, String deviceId, long serial, int result) {
        super(uid, serial, result);
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String toString() {
        return "DeviceDeletedReportEvent{" +
                "deviceId='" + deviceId + '\'' +
                "} " + super.toString();
    }
}
