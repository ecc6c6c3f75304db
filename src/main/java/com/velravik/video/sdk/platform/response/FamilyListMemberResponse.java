/*
 * Holds one family member entry: ids, names, remark, admin status, invitation time, and
 * confirmation and source flags, all flags being plain integers.
 */
package com.velravik.video.sdk.platform.response;

public class FamilyListMemberResponse{
        public String uid;
        public String phone_code;
        public String user_name;
        public String like_name;
        public String remark;
        //0不是管理员，1为管理员
        public int status;
        //邀请请求 过邀请时间
        public int create_time;
        //0未确认，1已确认
        public int is_confirm;
        //0 APP主动邀请, 1 设备扫码邀请
        public int src_req;
}
