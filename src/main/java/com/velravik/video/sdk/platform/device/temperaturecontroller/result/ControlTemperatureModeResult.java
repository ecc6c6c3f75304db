/*
 * Carries the reply to a controlTemperatureMode request: the command outcome and the temperature
 * preset reported after it, tagged with the request id.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.TemperatureMode;

public class ControlTemperatureModeResult extends PlatformResult {
    private CmdResult mCmdResult;

    private TemperatureMode mCurrentMode;

    /**
     * Used alone, this constructor leaves both fields null.
     */
    public ControlTemperatureModeResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.controlTemperatureMode;
    }

    /**
     * Chains to the one-argument constructor for the request tag, then converts both raw codes; a
     * currentState outside 1 to 5, including 0, leaves the preset null.
     */
    public ControlTemperatureModeResult(int requestId, int cmdResult, int currentState) {
        this(requestId);
        this.mCmdResult = CmdResult.getCmdResult(cmdResult);
        this.mCurrentMode = TemperatureMode.getTemperatureMode(currentState);

    }

    public CmdResult getCmdResult() {
        return mCmdResult;
    }

    public TemperatureMode getCurrentTemperatureMode() {
        return mCurrentMode;
    }

}
