/*
 * Builds a "UserEdit" request whose body carries only the new password, sent as given.
 */
package com.velravik.video.sdk.platform.request;

public class UserEditRequest extends BaseVideoRequest {
    public Body body = new Body();

    public UserEditRequest(int request_id, String newPass) {
        super("UserEdit", request_id);
        body.new_pass = newPass;
    }

    private class Body {
        public String new_pass;
    }
}
