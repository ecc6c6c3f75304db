/*
 * Describes one service on a device: type, value, long expiry time and argument.
 */
package com.velravik.video.sdk.platform.response;

/**
 * 描述  获取设备开通服务
 */

public class UserDeviceServicesGetResponse {
    public String device_id;
    public int service_type;
    public int service_value;
    public long expire_time;
    public String service_arg;
}
