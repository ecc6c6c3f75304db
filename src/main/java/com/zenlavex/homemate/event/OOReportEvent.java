/*
 * Holds an on/off status report for one device, along with its uid, device id and whether the
 * report came from a hub or server rather than from the device itself. The constructor fixes the
 * command and result it passes to the base, so callers supply only the serial.
 */
package com.zenlavex.homemate.event;

/**
 * 水机开关状态上报
 */
public class OOReportEvent extends BaseEvent {
    private String uid;
    private String deviceId;

    /**
     * 0: off
     * 1: on
     */
    private int ooStatus;

    /**
     * 网关或服务器上报的数据，不是设备上报的数据
     * 在主界面中的水机上报数据，会影响卡片中的在线离线
     */
    private boolean isHubOrServerReport;

    public OOReportEvent(String uid, String deviceId, int ooStatus, long serial, boolean isHubOrServerReport) {
        // Command is always 53 and result always 0 for this event; callers cannot choose either.
        super(53, serial, 0);
        this.uid = uid;
        this.deviceId = deviceId;
        this.ooStatus = ooStatus;
        this.isHubOrServerReport = isHubOrServerReport;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getOoStatus() {
        return ooStatus;
    }

    @Override
    public String getUid() {
        // Returns the uid given to this constructor from this class's own field, not the base one.
        return uid;
    }

    public boolean isHubOrServerReport() {
        return isHubOrServerReport;
    }

    @Override
    public String toString() {
        return "OOReportEvent [uid=" + uid + ", deviceId=" + deviceId
                + ", ooStatus=" + ooStatus + ", isHubOrServerReport=" + isHubOrServerReport + ", serial=" +
                serial + ", result=" + result + "]";
    }

}
