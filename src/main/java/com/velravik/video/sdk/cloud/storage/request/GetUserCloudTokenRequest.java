/*
 * Builds the UserCloudToken request, whose body is an empty object with no fields.
 */
package com.velravik.video.sdk.cloud.storage.request;

public class GetUserCloudTokenRequest extends BaseCloudRequest {

    public Body body = new Body();

    public GetUserCloudTokenRequest(int requestId) {
        super("UserCloudToken", requestId);
    }

    private class Body {

    }
}
