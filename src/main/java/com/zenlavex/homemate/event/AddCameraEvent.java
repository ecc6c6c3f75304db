/*
 * Result event pairing a Device with a CameraInfo on top of BaseEvent's command, serial and
 * result. Both are set only in the constructor and have no setters, and uid stays null.
 */
package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.CameraInfo;
import com.zenlavex.homemate.bo.Device;

public class AddCameraEvent extends BaseEvent {
    private Device device;
    private CameraInfo cameraInfo;

    public AddCameraEvent(int cmd, long serial, int result, Device device, CameraInfo cameraInfo) {
        super(cmd, serial, result);
        this.device = device;
        this.cameraInfo = cameraInfo;
    }


    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public Device getDevice() {
        return device;
    }


}
