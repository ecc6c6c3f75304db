/*
 * Builds a "UserDelCloudService" request naming a device and one of its channels; the channelId
 * parameter is sent as chan_no.
 */
package com.velravik.video.sdk.platform.request;

public class UserDelCloudServiceRequest extends BaseVideoRequest {
    public Body body = new Body();

    public UserDelCloudServiceRequest(int requestId, String deviceId, int channelId) {
        super("UserDelCloudService", requestId);
        body.device_id = deviceId;
        body.chan_no = channelId;
    }

    private class Body {
        public String device_id;
        public int chan_no;
    }
}
