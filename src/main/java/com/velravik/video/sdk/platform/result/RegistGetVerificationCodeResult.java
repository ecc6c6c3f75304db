/*
 * Payload-free result that records the registGetVerificationCode command and the request id,
 * nothing else.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class RegistGetVerificationCodeResult extends PlatformResult {
    public RegistGetVerificationCodeResult(int requestId) {
        this.reqCmd = PlatformCmd.registGetVerificationCode;
        this.requestId = requestId;
    }
}
