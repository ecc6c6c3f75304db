/*
 * Builds a UserReg command from a phone code, a user name, a registration type and a code string.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;
import com.velravik.video.sdk.platform.constant.v4.UserRegistType;

public class UserRegistRequest extends V4BaseRequest {

    public UserRegistRequest(int request_id,String phone_code, String user_name, UserRegistType userRegistType, String core_code) {
        super("UserReg", request_id);
        body.phone_code = phone_code;
        body.user_name = user_name;
        // The enum is reduced to its integer value for the body; passing a null type throws
        // NullPointerException here.
        body.user_type = userRegistType.getValue();
        body.core_code = core_code;
    }
    public class Body{
        String phone_code;
        String user_name;
        int user_type;
        String core_code;
    }
    public Body body = new Body();
}
