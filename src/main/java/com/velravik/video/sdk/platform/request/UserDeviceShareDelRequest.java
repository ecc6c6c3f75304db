/*
 * Builds a "UserDeviceShareDel" request whose body holds only the device id given to the
 * constructor.
 */
package com.velravik.video.sdk.platform.request;

public class UserDeviceShareDelRequest extends BaseVideoRequest {
    public UserDeviceShareDelRequest(int requestId, String deviceId) {
        super("UserDeviceShareDel", requestId);
        body.device_id = deviceId;
    }

    public Body body = new Body();

    private class Body {
        public String device_id;
    }
}
