/*
 * Reply for the sysPushSetRead command; it carries nothing but the inherited request id and
 * command tag.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class SysPushSetReadResult extends PlatformResult {

    public SysPushSetReadResult(int requestId) {
        this.requestId = requestId;

        this.reqCmd = PlatformCmd.sysPushSetRead;
    }
}
