/*
 * Describes one home member: home and user guids as strings, member and join types, remark and
 * confirmation flag.
 */
package com.velravik.video.sdk.platform.response.v4;

/**
 * 描述  拉去家庭成员信息返回的参数信息
 */

public class ListHomeMemberResponse {

    /**
     * home_guid : 55840533152764
     * user_guid : 55840533152764
     * mem_type : 2
     * join_type : 2
     * remark : 1
     * is_confirm : 1
     */

    public String home_guid;
    public String user_guid;
    public int mem_type;
    public int join_type;
    public String remark;
    public int is_confirm;
}
