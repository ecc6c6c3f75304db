/*
 * Carries the reply to a controlWindSpeed request: the command outcome and the wind speed reported
 * after it, tagged with the request id.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.WindSpeed;

public class ControlWindSpeedResult extends PlatformResult {
    private CmdResult mCmdResult;

    private WindSpeed mCureentWindSpeed;

    /**
     * Used alone, this constructor leaves both fields null.
     */
    public ControlWindSpeedResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.controlWindSpeed;
    }

    /**
     * Converts both raw codes. A currentState of 1 gives HIGH and 4 gives AUTO, while 0 or 5
     * leaves the speed null.
     */
    public ControlWindSpeedResult(int requestId, int cmdResult, int currentState) {
        this(requestId);
        this.mCmdResult = CmdResult.getCmdResult(cmdResult);
        this.mCureentWindSpeed = WindSpeed.getWindSpeed(currentState);

    }

    public CmdResult getCmdResult() {
        return mCmdResult;
    }

    public WindSpeed getCurrentWindSpeed() {
        return mCureentWindSpeed;
    }
}
