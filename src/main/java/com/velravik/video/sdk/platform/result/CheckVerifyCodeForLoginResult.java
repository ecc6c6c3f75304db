/*
 * A result without extra data; its constructor stores the request id and marks the command as
 * checkVerifyCodeForLogin.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * function : 校验登陆验证码的结果
 *
 */
public class CheckVerifyCodeForLoginResult extends PlatformResult {
    public CheckVerifyCodeForLoginResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.checkVerifyCodeForLogin;
    }

}
