/*
 * Builds a "UserAuth" request from an existing auth id and token instead of a password: the
 * inherited createSessionKey fills session_key from the pair, setAppDid stores the device id, and
 * the body gets the app type number, language and location.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.comm.entity.AppType;

public class SetAccessTokenRequest extends BaseVideoRequest {

    public SetAccessTokenRequest(int requestId, String authId, String token, String did, AppType appType,
                                 String appLang, String location) {
        super("UserAuth", requestId);
        session_key = createSessionKey(authId, token);
        setAppDid(did);
        // Null language and location become empty strings here, unlike the Location-based
        // requests, which send "," for a missing location.
        if (appLang == null) {
            appLang = "";
        }
        if (location == null) {
            location = "";
        }
        body.app_type = appType.getNum();
        body.app_lang = appLang;
        body.location = location;
    }

    public Body body = new Body();

    private class Body {
        public int app_type;
        public String app_lang;
        public String location;
    }
}
