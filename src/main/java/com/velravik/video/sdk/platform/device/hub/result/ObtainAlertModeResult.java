/*
 * Result of obtainAlertMode: the one-argument constructor leaves the mode null, for failures and
 * empty replies, and the two-argument one also stores the decoded mode.
 */
package com.velravik.video.sdk.platform.device.hub.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.hub.constant.AlertMode;

/**
 * <p>
 * Hub获取布撤防状态结果
 * </p>
 */

public class ObtainAlertModeResult extends PlatformResult {
    private AlertMode mMode;

    public ObtainAlertModeResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.obtainAlertMode;
    }

    public ObtainAlertModeResult(int requestId, AlertMode state) {
        // Chaining sets requestId and reqCmd the same way in both constructors.
        this(requestId);
        mMode = state;
    }

    public AlertMode getAlertMode() {
        return mMode;
    }
}
