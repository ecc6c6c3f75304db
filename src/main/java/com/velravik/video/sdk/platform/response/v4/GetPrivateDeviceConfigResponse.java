/*
 * Has the same two fields as GetDeviceConfigResponse: a device id and a configuration string.
 */
package com.velravik.video.sdk.platform.response.v4;

public class GetPrivateDeviceConfigResponse {
    public String device_id;
    public String device_config;
}
