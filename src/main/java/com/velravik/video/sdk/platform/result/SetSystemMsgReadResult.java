/*
 * Result for marking system messages read: the constructor records the request id and the
 * PlatformCmd.setSystemMsgRead tag, with no further fields.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class SetSystemMsgReadResult extends PlatformResult{
    public SetSystemMsgReadResult(int requestId)
    {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.setSystemMsgRead;
    }
}
