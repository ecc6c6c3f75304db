/*
 * Builds a "UserDeviceServicesGet" request holding one device id; the body initializer below the
 * constructor still runs before the constructor body, so the assignment never meets null.
 */
package com.velravik.video.sdk.platform.request;

public class UserDeviceServicesGetRequest extends BaseVideoRequest {
    public UserDeviceServicesGetRequest(int requestId, String deviceId) {
        super("UserDeviceServicesGet", requestId);
        body.device_id = deviceId;
    }

    public Body body = new Body();

    private class Body {
        public String device_id;
    }
}
