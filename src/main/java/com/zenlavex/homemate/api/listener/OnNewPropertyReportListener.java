package com.zenlavex.homemate.api.listener;

import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.DeviceStatus;
import com.zenlavex.homemate.bo.PayloadData;

/**
 * Told of a device's property report, with its new status.
 */
public interface OnNewPropertyReportListener {
    void onNewPropertyReport(Device device, DeviceStatus deviceStatus, PayloadData payloadData);
}
