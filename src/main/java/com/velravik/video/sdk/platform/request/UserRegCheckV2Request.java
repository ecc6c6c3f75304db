/*
 * Builds a "UserRegCheckV2" request carrying a phone code, a user name, a password, a verification
 * code and a location string.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.entity.Location;

public class UserRegCheckV2Request extends BaseVideoRequest {

    public UserRegCheckV2Request(int requestId, String phoneCode, String userName, String userPass, String verificationCode, Location location) {
        super("UserRegCheckV2", requestId);
        body.phone_code = phoneCode;
        body.user_name = userName;
        body.verification_code = verificationCode;
        body.user_pass = userPass;
        // A null Location is sent as ","; otherwise its toString output is used, the same rule as
        // the other requests that take a Location.
        if (location == null) {
            body.location = ",";
        } else {
            body.location = location.toString();
        }
    }

    private Body body = new Body();

    public class Body {
        String phone_code;
        String user_name;
        String verification_code;
        String user_pass;
        String location;
    }
}
