/*
 * Carries the reply to a controlAutoModeTemperature request: the command outcome plus two
 * temperatures. The request id and command are stored in the inherited PlatformResult fields.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;

public class ControlAutoModeTemperatureResult extends PlatformResult {
    private CmdResult mCmdResult;

    private Double mRefrigeraTemperature = null;

    private Double mHeatingTemperature = null;

    /**
     * Used alone, this constructor leaves the outcome and both temperatures null.
     */
    public ControlAutoModeTemperatureResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.controlAutoModeTemperature;
    }

    /**
     * Chains to the one-argument constructor first so reqCmd is set, then converts the raw outcome
     * code and boxes both temperatures.
     */
    public ControlAutoModeTemperatureResult(int requestId, int cmdResult, double refrigeraTemperature, double heatingTemperature) {
        this(requestId);
        this.mCmdResult = CmdResult.getCmdResult(cmdResult);
        this.mRefrigeraTemperature = refrigeraTemperature;
        this.mHeatingTemperature = heatingTemperature;
    }

    public CmdResult getCmdResult() {
        return mCmdResult;
    }

    public Double getCurrentRefrigeraTemperature() {
        return mRefrigeraTemperature;
    }

    public Double getCurrentHeatingTemperature() {
        return mHeatingTemperature;
    }

}
