/*
 * Carries the reply to a controlTemperature request: the command outcome and the temperature
 * reported after it, tagged with the request id.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;

public class ControlTemperatureResult extends PlatformResult {
    private CmdResult mCmdResult;

    private Double mCureentTemperature = null;

    public ControlTemperatureResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.controlTemperature;
    }

    /**
     * The temperature arrives as a plain double, so after this constructor it is never null; only
     * the one-argument constructor leaves it null.
     */
    public ControlTemperatureResult(int requestId, int cmdResult, double currentState) {
        this(requestId);
        this.mCmdResult = CmdResult.getCmdResult(cmdResult);
        this.mCureentTemperature = currentState;

    }

    public CmdResult getCmdResult() {
        return mCmdResult;
    }

    public Double getCurrentTemperature() {
        return mCureentTemperature;
    }

}
