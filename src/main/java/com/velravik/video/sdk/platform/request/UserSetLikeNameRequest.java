/*
 * Builds a "UserSetLikeName" request whose body holds the given name as like_name, unchanged.
 */
package com.velravik.video.sdk.platform.request;

public class UserSetLikeNameRequest extends BaseVideoRequest {
    public UserSetLikeNameRequest(int request_id, String likeName) {
        super("UserSetLikeName", request_id);
        body.like_name = likeName;
    }

    public Body body = new Body();

    private class Body {
        public String like_name;
    }
}
