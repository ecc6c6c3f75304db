/*
 * Builds a "UserSetSign" request whose body holds the caller's text as sign_text, unchanged.
 */
package com.velravik.video.sdk.platform.request;

public class UserSetSignRequest extends BaseVideoRequest {
    public UserSetSignRequest(int request_id, String signText) {
        super("UserSetSign", request_id);
        body.sign_text = signText;
    }

    public Body body = new Body();

    private class Body {
        public String sign_text;
    }
}
