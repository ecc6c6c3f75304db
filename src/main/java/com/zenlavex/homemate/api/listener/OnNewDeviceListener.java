package com.zenlavex.homemate.api.listener;

import com.zenlavex.homemate.bo.CameraInfo;
import com.zenlavex.homemate.bo.Device;

/**
 * Told when a new device or camera joined.
 */
public interface OnNewDeviceListener {
    void onNewDevice(Device device);

    void onNewCamera(CameraInfo cameraInfo);
}
