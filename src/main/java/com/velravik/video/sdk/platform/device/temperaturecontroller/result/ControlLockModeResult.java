/*
 * Carries the reply to a controlLockMode request: the command outcome and the lock mode reported
 * after it, tagged with the request id.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.LockMode;

public class ControlLockModeResult extends PlatformResult {
    private CmdResult mCmdResult;

    private LockMode mCureentLockMode = null;

    /**
     * Used alone, this constructor leaves both fields null.
     */
    public ControlLockModeResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.controlLockMode;
    }

    /**
     * Converts both raw codes; a currentState other than 0 or 1 leaves the lock mode null.
     */
    public ControlLockModeResult(int requestId, int cmdResult, int currentState) {
        this(requestId);
        this.mCmdResult = CmdResult.getCmdResult(cmdResult);
        this.mCureentLockMode = LockMode.getLockMode(currentState);

    }

    public CmdResult getCmdResult() {
        return mCmdResult;
    }

    public LockMode getCurrentLockMode() {
        return mCureentLockMode;
    }
}
