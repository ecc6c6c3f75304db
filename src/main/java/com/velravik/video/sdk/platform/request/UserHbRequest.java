/*
 * Builds a "UserHb" request with nothing but an empty-string body.
 */
package com.velravik.video.sdk.platform.request;

public class UserHbRequest extends BaseVideoRequest {
    public UserHbRequest(int request_id) {
        super("UserHb", request_id);
    }

    public String body = "";
}
