/*
 * Carries only the base result fields; the constructor assigns the request id and sets the command
 * to checkRegist.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * function : 验证注册信息正确性的结果
 *
 */
public class CheckRegistResult extends PlatformResult {
    public CheckRegistResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.checkRegist;
    }
}
