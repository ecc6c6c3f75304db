/*
 * Bundles, for one uid and serial number, a Device record, a DeviceJoinIn record, a CameraInfo and
 * a list of LinkageCondition entries. Every field is set by the constructor and read only through
 * getters, so the references are not reassigned after creation. The list is kept by reference, so
 * later changes the caller makes to it show through getLinkageConditions.
 */
package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.CameraInfo;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.DeviceJoinIn;
import com.zenlavex.homemate.bo.LinkageCondition;

import java.util.List;

public class NewDeviceEvent {
    private String uid;
    private long serial;
    private Device device;
    private DeviceJoinIn deviceJoinIn;
    private CameraInfo cameraInfo;
    private List<LinkageCondition> linkageConditions;

    /**
     * No argument is checked, so any null passed in is stored and returned as null by its getter.
     */
    public NewDeviceEvent(String uid, long serial, Device device, DeviceJoinIn deviceJoinIn, CameraInfo cameraInfo, List<LinkageCondition> linkageConditions) {
        this.uid = uid;
        this.serial = serial;
        this.device = device;
        this.deviceJoinIn = deviceJoinIn;
        this.cameraInfo = cameraInfo;
        this.linkageConditions = linkageConditions;
    }

    public String getUid() {
        return uid;
    }

    public long getSerial() {
        return serial;
    }

    public Device getDevice() {
        return device;
    }

    public DeviceJoinIn getDeviceJoinIn() {
        return deviceJoinIn;
    }

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public List<LinkageCondition> getLinkageConditions() {
        return linkageConditions;
    }

    @Override
    public String toString() {
        // Relies on each referenced object's own toString and prints null for any field left null.
        return "NewDeviceEvent{" +
                "uid='" + uid + '\'' +
                ", serial=" + serial +
                ", device=" + device +
                ", deviceJoinIn=" + deviceJoinIn +
                ", cameraInfo=" + cameraInfo +
                ", linkageConditions=" + linkageConditions +
                '}';
    }
}
