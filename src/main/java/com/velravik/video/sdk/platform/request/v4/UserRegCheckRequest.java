/*
 * Builds a UserRegCheckV2 command carrying phone code, user name, verification code, password and
 * location text.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;
import com.velravik.video.sdk.platform.entity.Location;

public class UserRegCheckRequest extends V4BaseRequest {

    /**
     * Arguments map in order to phone_code, user_name, verification_code and user_pass; a null
     * location becomes a lone comma, otherwise its toString is sent.
     */
    public UserRegCheckRequest(int request_id,String phone_code,String usernmae, String verification_code, String userpass, Location location) {
        super("UserRegCheckV2", request_id);
        body.phone_code = phone_code;
        body.user_name = usernmae;
        body.verification_code = verification_code;
        body.user_pass = userpass;
        if(location == null){
            body.location = ",";
        }else{
            body.location = location.toString();
        }
    }
    public class Body{
        String phone_code;
        String user_name;
        String verification_code;
        String user_pass;
        String location;
    }
    public Body body = new Body();
}
