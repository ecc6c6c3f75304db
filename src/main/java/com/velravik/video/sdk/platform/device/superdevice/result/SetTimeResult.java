/*
 * Response to the set-device-time command. It holds the decoded outcome and the seconds time the
 * device reports, tagged with the request id and command constant.
 */
package com.velravik.video.sdk.platform.device.superdevice.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;

/**
 * 设置当前设备时间戳
 */
public class SetTimeResult extends PlatformResult {

    /**
     * Integer here, whereas ObtainTimeResult uses Long, so this holds only second values within
     * the int range.
     */
    private Integer mCureentSecondTime = null;

    private CmdResult mCmdResult;

    public SetTimeResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.setTime;
    }

    /**
     * Outcome and time are independent: an unknown outcome code yields a null CmdResult while the
     * time is still stored.
     */
    public SetTimeResult(int requestId, int cmdResult, int currentState) {
        this(requestId);
        this.mCmdResult = CmdResult.getCmdResult(cmdResult);
        this.mCureentSecondTime = currentState;
    }

    public CmdResult getCmdResult() {
        return mCmdResult;
    }

    public Integer getCurrentSecondTime() {
        return mCureentSecondTime;
    }
}
