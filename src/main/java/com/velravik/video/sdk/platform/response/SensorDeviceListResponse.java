/*
 * Holds one sensor entry: center device id, own id, name and state.
 */
package com.velravik.video.sdk.platform.response;

/**
 * 描述 人感设备列表
 */

public class SensorDeviceListResponse {

    public String center_device_id;
    public String device_id;
    public String device_name;
    public int state;

}
