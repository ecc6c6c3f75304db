/*
 * Mutable holder that pairs a LanDevice with its connection stage and two platform info records.
 * Each field has a plain getter and setter that stores or returns the reference unchanged, with no
 * checks.
 */
package com.velravik.video.sdk.device.add.entity;

import com.velravik.video.sdk.device.add.constant.DeviceConnState;
import com.velravik.video.sdk.device.entity.LanDevice;
import com.velravik.video.sdk.platform.entity.v4.DeviceCheckInfo;
import com.velravik.video.sdk.platform.entity.v4.DeviceOtherInfo;

public class SearchedDevice {
    /**
     * This field has the same name as its enum type. In expressions inside this class, the bare
     * name DeviceConnState resolves to the field, while in declarations it still names the type.
     */
    private DeviceConnState DeviceConnState;
    LanDevice lanDevice;
    /**
     * The field again shares its type's name, so a bare DeviceOtherInfo in an expression refers to
     * this field.
     */
    DeviceOtherInfo DeviceOtherInfo;
    DeviceCheckInfo deviceCheckInfo;

    public DeviceConnState getDeviceConnState() {
        return DeviceConnState;
    }

    public void setDeviceConnState(DeviceConnState deviceConnState) {
        // Assigns the field. No "this." is needed because the parameter name differs from the
        // field only in the case of its first letter.
        DeviceConnState = deviceConnState;
    }

    public LanDevice getLanDevice() {
        return lanDevice;
    }

    public void setLanDevice(LanDevice lanDevice) {
        this.lanDevice = lanDevice;
    }

    public DeviceOtherInfo getDeviceOtherInfo() {
        return DeviceOtherInfo;
    }

    public void setDeviceOtherInfo(DeviceOtherInfo deviceOtherInfo) {
        DeviceOtherInfo = deviceOtherInfo;
    }

    public  DeviceCheckInfo getDeviceCheckInfo() {
        return deviceCheckInfo;
    }

    public void setDeviceCheckInfo(DeviceCheckInfo deviceCheckInfo) {
        this.deviceCheckInfo = deviceCheckInfo;
    }
}
