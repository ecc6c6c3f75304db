/*
 * Carries the reply to a controlTemperatureControllerSwitch request: the command outcome and the
 * switch state reported after it, tagged with the request id.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;
import com.velravik.video.sdk.platform.device.superdevice.constant.Switch;

public class ControlTemperatureControllerSwitchResult extends PlatformResult {
    private CmdResult mCmdResult;

    private Switch mCureentSwitch;

    /**
     * Used alone, this constructor leaves both fields null.
     */
    public ControlTemperatureControllerSwitchResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.controlTemperatureControllerSwitch;
    }

    /**
     * Chains to the one-argument constructor for the request tag, then passes both raw codes to
     * the CmdResult and Switch lookups.
     */
    public ControlTemperatureControllerSwitchResult(int requestId, int cmdResult, int currentState) {
        this(requestId);
        this.mCmdResult = CmdResult.getCmdResult(cmdResult);
        this.mCureentSwitch = Switch.getSwitch(currentState);
    }

    public CmdResult getCmdResult() {
        return mCmdResult;
    }

    public Switch getCurrentSwitch() {
        return mCureentSwitch;
    }
}
