/*
 * Holds a device id and its feature information as text.
 */
package com.velravik.video.sdk.platform.response.v4;

/**
 * 描述  获取设备附加信息
 */

public class GetDeviceFeatureResponse {
    public String device_id;
    public String device_feature;
}
