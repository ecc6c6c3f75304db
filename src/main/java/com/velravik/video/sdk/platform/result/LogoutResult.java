/*
 * Payload-free result that records only the request id and the logout command.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * 注销结果
 */
public class LogoutResult extends PlatformResult {
    public LogoutResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.logout;
    }
}
