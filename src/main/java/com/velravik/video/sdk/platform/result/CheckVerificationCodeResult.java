/*
 * A result without extra data; construction tags it with checkVerificationCode and stores the
 * request id in the inherited field.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * function : 校验验证码的结果
 *
 */
public class CheckVerificationCodeResult extends PlatformResult {
    public CheckVerificationCodeResult(int requestId) {
        reqCmd = PlatformCmd.checkVerificationCode;
        this.requestId = requestId;
    }
}
