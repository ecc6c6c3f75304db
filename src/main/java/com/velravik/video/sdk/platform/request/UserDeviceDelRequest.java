/*
 * Builds a "UserDeviceDel" request whose body holds only the device id given to the constructor.
 */
package com.velravik.video.sdk.platform.request;

/**
 * 删除设备
 */
public class UserDeviceDelRequest extends BaseVideoRequest {
    public Body body = new Body();

    public UserDeviceDelRequest(int requestId, String deviceId) {
        super("UserDeviceDel", requestId);
        body.device_id = deviceId;
    }

    private class Body {
        public String device_id;
    }
}
