/*
 * Carries only base result fields; the constructor sets the command to checkRegistV2 and stores
 * the request id.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * function : 检查账号的结果
 *
 */
public class CheckRegistV2Result extends PlatformResult {
    public CheckRegistV2Result(int requestId) {
        reqCmd = PlatformCmd.checkRegistV2;
        this.requestId = requestId;
    }
}
