/*
 * Bundles one device status report into an event for listeners. It carries identifiers, a status
 * type, four raw integer values, an alarm type, a local-network flag and a payload. For older
 * devices it can also carry a Device and a DeviceStatus, and toString prints those two instead of
 * the flat fields when both are present. All fields are set once in the constructor; only the
 * payload can be replaced afterwards.
 */
package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.DeviceStatus;
import com.zenlavex.homemate.bo.PayloadData;

/**
 * 网关设备上报状态事件,用于通知监听者
 */
public class PropertyReportEvent extends BaseEvent {
    private String uid;
    private String deviceId;
    private int statusType;
    private int deviceType;
    private int appDeviceId;
    private int value1;
    private int value2;
    private int value3;
    private int value4;
    private int alarmType;
    private boolean isLocal;
    private PayloadData payloadData;

    /**
     * 老设备的一些设备信息
     */
    private Device device;
    /**
     * 老设备的状态信息
     */
    private DeviceStatus deviceStatus;

    public PropertyReportEvent(int cmd, long serial, int result, String uid, String deviceId, int statusType,
                               int deviceType, int appDeviceId, int value1, int value2, int value3, int value4,
                               int alarmType, PayloadData payloadData,
                               boolean isLocal, Device device, DeviceStatus deviceStatus) {
        // Only command, serial and result go to the base; the uid stays in this class's own field,
        // which the getUid override below returns.
        super(cmd, serial, result);
        this.uid = uid;
        this.deviceId = deviceId;
        this.statusType = statusType;
        this.deviceType = deviceType;
        this.appDeviceId = appDeviceId;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.alarmType = alarmType;
        this.isLocal = isLocal;
        this.payloadData = payloadData;
        this.device = device;
        this.deviceStatus = deviceStatus;
    }


    public int getAlarmType() {
        return alarmType;
    }

    public int getAppDeviceId() {
        return appDeviceId;
    }

    public Device getDevice() {
        return device;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public DeviceStatus getDeviceStatus() {
        return deviceStatus;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public PayloadData getPayloadData() {
        return payloadData;
    }

    public int getStatusType() {
        return statusType;
    }

    @Override
    public String getUid() {
        // Returns the uid passed to this constructor, which shadows any uid held by the base.
        return uid;
    }

    public int getValue1() {
        return value1;
    }

    public int getValue2() {
        return value2;
    }

    public int getValue3() {
        return value3;
    }

    public int getValue4() {
        return value4;
    }

    /**
     * 是否是局域网
     *
     * @return true 是
     */
    public boolean isLocal() {
        return isLocal;
    }

    public void setPayloadData(PayloadData payloadData) {
        // Replaces the payload seen by getPayloadData; toString never prints the payload, so the
        // change does not show there.
        this.payloadData = payloadData;
    }

    @Override
    public String toString() {
        StringBuilder sb;
        // Takes this branch only when both legacy objects are non-null; if just one is set, the
        // flat field listing below is used instead.
        if (device != null && deviceStatus != null) {
            // Prints only the device and its status, the status on a new line, so uid, values and
            // flags are left out of this form.
            sb = new StringBuilder("PropertyReportEvent{")
                    .append(", device=").append(device)
                    .append("\n deviceStatus=").append(deviceStatus);
        } else {
            // Lists every scalar field; payloadData, device and deviceStatus are not printed in
            // this branch.
            sb = new StringBuilder("PropertyReportEvent{")
                    .append("uid='").append(uid).append('\'')
                    .append(", deviceId='").append(deviceId).append('\'')
                    .append(", statusType=").append(statusType)
                    .append(", deviceType=").append(deviceType)
                    .append(", appDeviceId=").append(appDeviceId)
                    .append(", value1=").append(value1)
                    .append(", value2=").append(value2)
                    .append(", value3=").append(value3)
                    .append(", value4=").append(value4)
                    .append(", alarmType=").append(alarmType)
                    .append(", isLocal=").append(isLocal);
        }
        // Both branches share this closing, so for example the flat form ends with "isLocal=false}
        // ".
        return sb.append("} ").toString();
    }

}
