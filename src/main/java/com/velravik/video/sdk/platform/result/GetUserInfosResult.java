/*
 * Wraps the user list for a getUserInfos request. The two-argument constructor chains to the
 * one-argument one for the id and command, then stores the list.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.UserInfo;

import java.util.List;

/**
 *         获取用户列表结果
 */
public class GetUserInfosResult extends PlatformResult {
    /**
     *返回的用户列表
     */
    private List<UserInfo> userList;

    public GetUserInfosResult(int requestId) {
        reqCmd = PlatformCmd.getUserInfos;
        this.requestId = requestId;
    }

    public GetUserInfosResult(int requestId, List<UserInfo> userList) {
        this(requestId);
        this.userList = userList;
    }

    /**
     * Returns null when no list was supplied.
     */
    public List<UserInfo> getUserInfos() {
        return userList;
    }

}
