/*
 * Has the same four strings as UserInfoResponse plus user_guid.
 */
package com.velravik.video.sdk.platform.response;

public class UserInfosResponse {

    public String user_name;
    public String user_guid;
    public String like_name;
    public String photo_url;
    public String sign_text;
}
