/*
 * Holds a device id and its configuration as one string.
 */
package com.velravik.video.sdk.platform.response.v4;

/**
 * 描述  获取设备配置
 */

public class GetDeviceConfigResponse {

    public String device_id;
    public String device_config;
}
