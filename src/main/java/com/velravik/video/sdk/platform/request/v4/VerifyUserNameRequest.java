/*
 * Builds a VerifyUserName command from a phone code, a user name, a verification code and a
 * verification type.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;
import com.velravik.video.sdk.platform.constant.v4.VerifyType;

public class VerifyUserNameRequest extends V4BaseRequest {

    public VerifyUserNameRequest(int request_id,String phone_code, String user_name,String verification_code, VerifyType verifyType) {
        super("VerifyUserName", request_id);
        body.phone_code = phone_code;
        body.user_name = user_name;
        body.verification_code = verification_code;
        // Only the enum's integer value travels in the body; a null verifyType throws
        // NullPointerException before the request is built.
        body.verify_type = verifyType.getValue();
    }
    public class Body{
        String phone_code;
        String user_name;
        String verification_code;
        int verify_type;
    }
    public Body body = new Body();
}
