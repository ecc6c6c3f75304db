/*
 * Builds a "UserInfo" request whose body holds the account passed in, stored as user_name.
 */
package com.velravik.video.sdk.platform.request;

public class UserInfoRequest extends BaseVideoRequest {
    public UserInfoRequest(int requestId, String userAccount) {
        super("UserInfo", requestId);
        body.user_name = userAccount;
    }
    public Body body = new Body();

    public class Body {
        public String user_name;
    }
}
