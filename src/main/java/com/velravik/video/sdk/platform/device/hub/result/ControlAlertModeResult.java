/*
 * Result delivered for ControlAlertMode on success or failure; it holds only the request id and
 * the controlAlertMode command tag.
 */
package com.velravik.video.sdk.platform.device.hub.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * <p>
 * Hub控制布撤防结果
 * </p>
 */

public class ControlAlertModeResult extends PlatformResult {
    public ControlAlertModeResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.controlAlertMode;
    }
}
