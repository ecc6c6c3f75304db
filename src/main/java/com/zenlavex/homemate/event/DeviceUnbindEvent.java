/*
 * Event reporting that a device was unbound, keeping the device uid in its own field, which getUid
 * returns.
 */
package com.zenlavex.homemate.event;

/**
 * 设备已解绑事件
 */

public class DeviceUnbindEvent extends BaseEvent {
    private String uid;

    public DeviceUnbindEvent(String uid, int command, long serial, int result) {
        super(command, serial, result);
        this.uid = uid;
    }

    @Override
    public String getUid() {
        return uid;
    }
}
