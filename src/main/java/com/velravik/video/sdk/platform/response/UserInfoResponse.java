/*
 * Holds the like_name, user_name, photo_url and sign_text strings for one user.
 */
package com.velravik.video.sdk.platform.response;

public class UserInfoResponse {

    public String like_name;
    public String user_name;
    public String photo_url;
    public String sign_text;
}
