/*
 * Builds a "UserReg" request with the user name, password, phone code, core_code argument and the
 * number that UserType.getNum returns.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.constant.UserType;

public class UserRegRequest extends BaseVideoRequest {
    public Body body = new Body();

    public UserRegRequest(int request_id, String userName, String userPass, UserType userType,
                          String core_code, String phoneCode) {
        super("UserReg", request_id);
        body.user_name = userName;
        body.user_pass = userPass;
        // userType must be non-null because getNum is called on it; the string arguments are
        // copied as given, including null.
        body.user_type = userType.getNum();
        body.core_code = core_code;
        body.phone_code = phoneCode;
    }

    private class Body {
        public String user_name;
        public String user_pass;
        public int user_type;
        public String core_code;
        public String phone_code;
    }
}
