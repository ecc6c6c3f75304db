/*
 * Holds the user profile for a getUserInfo request. Every constructor funnels into the
 * two-argument one, which sets the id, the command and the profile.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.UserInfo;

/**
 * 获取用户信息
 */
public class GetUserInfoResult extends PlatformResult {
    /**
     * 用户信息
     */
    private UserInfo userInfo;

    public GetUserInfoResult(int requestId) {
        this(requestId, null);
    }

    /**
     * Error form: chains with a null profile, then records the error code and HTTP exception on
     * the inherited fields.
     */
    public GetUserInfoResult(int requestId, int error_code, HttpException e) {
        this(requestId, null);
        this.errorCode = error_code;
        this.httpException = e;
    }

    public GetUserInfoResult(int requestId, UserInfo userInfo) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getUserInfo;

        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

}
