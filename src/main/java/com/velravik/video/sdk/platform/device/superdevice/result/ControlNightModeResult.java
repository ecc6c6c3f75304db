/*
 * Response to the night-vision mode control command. It carries the decoded outcome and the mode
 * the device is in afterwards, tagged with the request id and command constant.
 */
package com.velravik.video.sdk.platform.device.superdevice.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;
import com.velravik.video.sdk.platform.device.superdevice.constant.NightMode;

/**
 * 设置夜视模式的响应
 */
public class ControlNightModeResult extends PlatformResult {

    private NightMode mCurrentMode = null;
    private CmdResult cmdResult;

    /**
     * Leaves the mode and outcome null, so callers built this way get null from both getters.
     */
    public ControlNightModeResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.controlNightMode;
    }

    public ControlNightModeResult(int requestId, int cmdResult, int currentMode) {
        this(requestId);
        // Both raw codes are decoded independently. For example, cmdResult 0 with mode 7 gives
        // SUCCESS with a null mode, and cmdResult 1 with mode 1 gives FAIL with OPEN.
        this.mCurrentMode = NightMode.getNightMode(currentMode);
        this.cmdResult = CmdResult.getCmdResult(cmdResult);
    }

    public NightMode getCurrentNightMode() {
        return mCurrentMode;
    }

    public CmdResult getCmdResult() {
        return cmdResult;
    }
}
