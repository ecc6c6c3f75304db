/*
 * Holds one family entry with its id, name, creator details, invitation time and confirmation
 * flag.
 */
package com.velravik.video.sdk.platform.response;

public class FamilyListResponse{
    public String name;
    public int family_id;
    public String creater_uid;
    public String creater_phone_code;
    public String creater_user_name;
    public String creater_like_name;
    //创建邀请请求的时间
    public int create_time;
    //0未确认，1已确认
    public int is_confirm;
}
