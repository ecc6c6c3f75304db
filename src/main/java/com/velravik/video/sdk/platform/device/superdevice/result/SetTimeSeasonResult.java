/*
 * Response to the set-time-mode command. It decodes both the command outcome and the device's
 * resulting time season, tagged with the request id and command constant.
 */
package com.velravik.video.sdk.platform.device.superdevice.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;
import com.velravik.video.sdk.platform.device.superdevice.constant.TimeSeason;

/**
 * 设置设备时间模式
 */
public class SetTimeSeasonResult extends PlatformResult {

    private TimeSeason mCureentTimeSeason = null;
    private CmdResult mCmdResult;

    public SetTimeSeasonResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.setTimeSeason;
    }

    /**
     * Each code is decoded on its own. For example, cmdResult 0 with currentState 5 gives SUCCESS
     * and a null season, and cmdResult 3 with currentState 1 gives a null outcome and SUMMER.
     */
    public SetTimeSeasonResult(int requestId, int cmdResult, int currentState) {
        this(requestId);
        this.mCmdResult = CmdResult.getCmdResult(cmdResult);
        this.mCureentTimeSeason = TimeSeason.getTimeSeason(currentState);
    }

    public CmdResult getCmdResult() {
        return mCmdResult;
    }

    public TimeSeason getCurrentTimeSeason() {
        return mCureentTimeSeason;
    }
}
