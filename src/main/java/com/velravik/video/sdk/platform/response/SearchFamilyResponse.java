/*
 * Holds one family found by search: id, name, creation time and creator details.
 */
package com.velravik.video.sdk.platform.response;

public class SearchFamilyResponse {

    public int family_id;
    public String name;
    public String creater_like_name;
    public String creater_phone_code;
    public String creater_uid;
    public String creater_user_name;
    public int create_time;
}
