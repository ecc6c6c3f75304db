/*
 * A result with no extra data; the constructor records the request id and tags it with the
 * checkForgetPassword command from PlatformCmd.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * function : 验证忘记密码的结果
 *
 */
public class CheckForgetPasswordResult extends PlatformResult {
    public CheckForgetPasswordResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.checkForgetPassword;
    }
}
