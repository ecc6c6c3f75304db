/*
 * Holds the user_id string for a user authentication result.
 */
package com.velravik.video.sdk.platform.response;

/**
 * 描述  用户认证返回参数信息
 */

public class UserAuthResponse {
    public String user_id;
}
