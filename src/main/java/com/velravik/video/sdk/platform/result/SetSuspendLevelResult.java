/*
 * Payload-free result for a suspend-level change, holding only the request id and the
 * PlatformCmd.setSuspend tag set in its constructor.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class SetSuspendLevelResult extends PlatformResult{
    public SetSuspendLevelResult(int requestId)
    {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.setSuspend;
    }
}
