/*
 * Builds a "UserRegCheck" request that sends the user name, the given active code and the phone
 * code, each copied unchanged with no null handling.
 */
package com.velravik.video.sdk.platform.request;

public class UserRegCheckRequest extends BaseVideoRequest {
    public Body body = new Body();

    public UserRegCheckRequest(int request_id, String userName, String active_code, String phoneCode) {
        super("UserRegCheck", request_id);
        body.user_name = userName;
        body.active_code = active_code;
        body.phone_code = phoneCode;
    }

    private class Body {
        public String user_name;
        public String active_code;
        public String phone_code;
    }
}
