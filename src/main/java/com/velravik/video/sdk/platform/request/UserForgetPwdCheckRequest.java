/*
 * Builds a "UserForgetPwdCheck" request that sends the user name, the phone code, the verification
 * code as check_code and the new password as new_pass, each copied unchanged with no null
 * handling.
 */
package com.velravik.video.sdk.platform.request;

public class UserForgetPwdCheckRequest extends BaseVideoRequest {
    public Body body = new Body();

    public UserForgetPwdCheckRequest(int request_id, String userName, String verifyCode, String userPass, String phoneCode) {
        super("UserForgetPwdCheck", request_id);
        body.user_name = userName;
        body.check_code = verifyCode;
        body.new_pass = userPass;
        body.phone_code = phoneCode;
    }

    private class Body {
        public String user_name;
        public String new_pass;
        public String phone_code;
        public String check_code;
    }
}
