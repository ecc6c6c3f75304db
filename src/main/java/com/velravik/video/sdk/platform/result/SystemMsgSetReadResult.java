/*
 * Result tagged with PlatformCmd.systemMsgSetRead that keeps the caller's request id and nothing
 * else, both set by its only constructor.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class SystemMsgSetReadResult extends PlatformResult {
    public SystemMsgSetReadResult(int requestId)
    {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.systemMsgSetRead;
    }
}
