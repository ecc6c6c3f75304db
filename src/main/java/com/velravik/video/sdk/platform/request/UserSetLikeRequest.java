/*
 * Builds a "UserSetLike" request carrying a device id and the active integer, both passed through
 * unchanged.
 */
package com.velravik.video.sdk.platform.request;

public class UserSetLikeRequest extends BaseVideoRequest {
    public UserSetLikeRequest(int request_id, String did, int active) {
        super("UserSetLike", request_id);
        body.device_id = did;
        body.active = active;
    }

    public Body body = new Body();

    private class Body {
        public String device_id;
        public int active;
    }
}
