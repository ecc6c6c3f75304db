/*
 * Builds a "UserForgetPwd" request carrying only a user name and phone code, both copied
 * unchanged; the check request adds the code and new password.
 */
package com.velravik.video.sdk.platform.request;

public class UserForgetPwdRequest extends BaseVideoRequest {
    public Body body = new Body();

    public UserForgetPwdRequest(int request_id, String userName, String phoneCode) {
        super("UserForgetPwd", request_id);
        body.user_name = userName;
        body.phone_code = phoneCode;
    }

    private class Body {
        public String user_name;
        public String phone_code;
    }
}
