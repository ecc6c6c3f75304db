/*
 * Response to the command that sets the night-vision time window. It holds the outcome and the
 * start and end times the device reports, tagged with the request id and command constant.
 */
package com.velravik.video.sdk.platform.device.superdevice.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;

/**
 * 设置夜视时间段的响应
 */
public class ControlNightModeTimeResult extends PlatformResult {

    /**
     * Start and end are stored as given, with no check that start precedes end or that either is
     * in a particular range. Each is null when not supplied.
     */
    private Integer mStartTime = null;
    private Integer mEndTime = null;
    private CmdResult cmdResult;

    public ControlNightModeTimeResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.controlNightModeTime;
    }

    /**
     * The times may be null because they are boxed, while an outcome code outside 0 and 1 still
     * yields a null CmdResult.
     */
    public ControlNightModeTimeResult(int requestId, int cmdResult, Integer startTime, Integer endTime) {
        this(requestId);
        this.mStartTime = startTime;
        this.mEndTime = endTime;
        this.cmdResult = CmdResult.getCmdResult(cmdResult);
    }

    public Integer getCurrentStartTime() {
        return mStartTime;
    }

    public Integer getCurrentEndTime() {
        return mEndTime;
    }

    public CmdResult getCmdResult() {
        return cmdResult;
    }
}
