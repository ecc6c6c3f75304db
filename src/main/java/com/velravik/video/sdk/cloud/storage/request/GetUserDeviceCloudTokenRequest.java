/*
 * Builds the UserDeviceCloudToken request, whose body is an empty object with no fields.
 */
package com.velravik.video.sdk.cloud.storage.request;

public class GetUserDeviceCloudTokenRequest extends BaseCloudRequest {

    public Body body = new Body();

    public GetUserDeviceCloudTokenRequest(int requestId) {
        super("UserDeviceCloudToken", requestId);
    }

    private class Body {

    }
}
