/*
 * Result delivered for controlMakePair on success or failure; it holds only the request id and the
 * controlMakePair command tag.
 */
package com.velravik.video.sdk.platform.device.hub.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * <p>
 * Hub控制对码模式结果
 * </p>
 */

public class ControlMakePairResult extends PlatformResult {
    public ControlMakePairResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.controlMakePair;
    }
}
