/*
 * Builds a "UserDeviceDetailInfo" request whose body holds only the device id supplied by the
 * caller.
 */
package com.velravik.video.sdk.platform.request;

public class UserDeviceDetailInfoRequest extends BaseVideoRequest {
    public Body body = new Body();

    public UserDeviceDetailInfoRequest(int requestId, String deviceId) {
        super("UserDeviceDetailInfo", requestId);
        body.device_id = deviceId;
    }

    private class Body {
        public String device_id;
    }
}
