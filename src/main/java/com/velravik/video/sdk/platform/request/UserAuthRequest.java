/*
 * Builds a "UserAuth" login request from a user name and password: the inherited createSessionKey
 * derives the session key from the pair, setAppDid stores the app device id, and the body gets the
 * app type number, language and location.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.comm.entity.AppType;
import com.velravik.video.sdk.platform.entity.Location;

public class UserAuthRequest extends BaseVideoRequest {
    public Body body = new Body();

    public UserAuthRequest(int request_id, String userName, String userPass, String did, AppType appType, String appLang, Location location) {
        super("UserAuth", request_id);
        session_key = createSessionKey(userName, userPass);
        setAppDid(did);
        // A null language becomes an empty string and a null Location becomes ",", so neither body
        // string is null.
        if (appLang == null) {
            appLang = "";
        }
        if (location == null) {
            body.location = ",";
        } else {
            body.location = location.toString();
        }
        body.app_type = appType.getNum();
        body.app_lang = appLang;
    }

    private class Body {
        public int app_type;
        public String app_lang;
        public String location;
    }
}
