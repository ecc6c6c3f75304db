/*
 * Builds a "UserLogout" request whose body is an empty string.
 */
package com.velravik.video.sdk.platform.request;

public class UserLogoutRequest extends BaseVideoRequest {
    public UserLogoutRequest(int request_id) {
        super("UserLogout", request_id);
    }

    public String body = "";
}
