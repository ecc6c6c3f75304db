/*
 * Reply object for the pushSetRead command; it carries only the inherited request id and command
 * tag, with no payload.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class PushSetReadResult extends PlatformResult {

    public PushSetReadResult(int requestId) {
        this.requestId = requestId;

        reqCmd = PlatformCmd.pushSetRead;
    }
}
