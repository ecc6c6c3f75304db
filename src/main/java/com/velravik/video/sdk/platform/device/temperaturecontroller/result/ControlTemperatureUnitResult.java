/*
 * Carries the reply to a temperature-unit control request, tagged with
 * PlatformCmd.ControlTemperatureUnit and the request id: the command outcome and the unit reported
 * after it.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.TemperatureUnit;

public class ControlTemperatureUnitResult extends PlatformResult {

    private CmdResult mCmdResult;

    private TemperatureUnit mCurrentUnit = null;

    /**
     * Used alone, this constructor leaves both fields null.
     */
    public ControlTemperatureUnitResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.ControlTemperatureUnit;
    }

    /**
     * Chains to the one-argument constructor for the request tag, then converts the raw codes; a
     * currentState other than 1 or 2 leaves the unit null.
     */
    public ControlTemperatureUnitResult(int requestId, int cmdResult, int currentState) {
        this(requestId);
        this.mCmdResult = CmdResult.getCmdResult(cmdResult);
        this.mCurrentUnit = TemperatureUnit.getTemperatureUnit(currentState);
    }

    public TemperatureUnit getCurrentTemperatureUnit() {
        return mCurrentUnit;
    }

    public CmdResult getCmdResult() {
        return mCmdResult;
    }
}
