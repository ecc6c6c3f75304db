package com.zenlavex.homemate.api.listener;

import com.zenlavex.homemate.bo.PayloadData;

/**
 * Told of a device's property report, value by value.
 */
public interface OnPropertyReportListener {
    void onPropertyReport(String uid, String mac, int deviceType, int appDeviceId, int statusType, int value1,
                          int value2, int value3, int value4, int alarmType, PayloadData payloadData);
}
