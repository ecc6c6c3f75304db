/*
 * Response to the set-time-zone command. It holds the decoded outcome and the device's numeric
 * time zone afterwards, tagged with the request id and command constant.
 */
package com.velravik.video.sdk.platform.device.superdevice.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;

/**
 * 设置时区的响应
 */
public class SetTimeZoneResult extends PlatformResult {

    private Integer mCureentTimeZone = null;
    private CmdResult mCmdResult;

    public SetTimeZoneResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.setTimeZone;
    }

    /**
     * The zone is kept as the raw int; only the outcome is decoded, and an unknown outcome code
     * gives a null CmdResult.
     */
    public SetTimeZoneResult(int requestId, int cmdResult, int currentState) {
        this(requestId);
        this.mCmdResult = CmdResult.getCmdResult(cmdResult);
        this.mCureentTimeZone = currentState;
    }

    public CmdResult getCmdResult() {
        return mCmdResult;
    }

    public Integer getCurrentTimeZone() {
        return mCureentTimeZone;
    }
}
