/*
 * Carries the reply to a controlScreenDisplay request: the command outcome and the display state
 * reported after it, tagged with the request id.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.ScreenDisplay;

public class ControlScreenDisplayResult extends PlatformResult {
    private CmdResult mCmdResult;

    private ScreenDisplay mCureentDisplay = null;

    /**
     * Used alone, this constructor leaves both fields null.
     */
    public ControlScreenDisplayResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.controlScreenDisplay;
    }

    /**
     * Converts both raw codes. A currentState of 1 gives DISPLAY and 0 gives HIDE; anything else
     * leaves the display null.
     */
    public ControlScreenDisplayResult(int requestId, int cmdResult, int currentState) {
        this(requestId);
        this.mCmdResult = CmdResult.getCmdResult(cmdResult);
        this.mCureentDisplay = ScreenDisplay.getScreenDisplay(currentState);

    }

    public CmdResult getCmdResult() {
        return mCmdResult;
    }

    public ScreenDisplay getCurrentScreenDisplay() {
        return mCureentDisplay;
    }
}
