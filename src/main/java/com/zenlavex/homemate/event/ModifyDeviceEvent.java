/*
 * Event reporting a device modification, carrying the device uid and device id beside the command,
 * serial and result passed to BaseEvent.
 */
package com.zenlavex.homemate.event;

/**修改设备事件
 * @ClassName: ModifyDeviceEvent
 *
 */
public class ModifyDeviceEvent extends BaseEvent {
    private String uid;
    private String deviceId;

    public ModifyDeviceEvent(int command, long serial, int result, String uid, String deviceId) {
        super(command, serial, result);
        this.uid = uid;
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String getUid() {
        return uid;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Overrides BaseEvent's setter so that it writes the uid field declared here, which keeps it
     * consistent with getUid.
     */
    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }
}
