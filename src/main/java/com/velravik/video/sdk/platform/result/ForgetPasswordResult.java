/*
 * A result with no payload; the constructor records the request id and sets the command to
 * forgetPassword.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * function : 修改忘记密码的结果
 *
 */
public class ForgetPasswordResult extends PlatformResult {
    
    public ForgetPasswordResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.forgetPassword;
    }
}
