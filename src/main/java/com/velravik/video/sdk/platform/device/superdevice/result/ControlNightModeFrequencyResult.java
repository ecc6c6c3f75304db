/*
 * Response to the night-vision frequency control command. It pairs the decoded command outcome
 * with the frequency the device reports, tagged with the request id it answers and the command
 * constant.
 */
package com.velravik.video.sdk.platform.device.superdevice.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;

/**
 * 设置夜视 频率模式的响应
 */
public class ControlNightModeFrequencyResult extends PlatformResult {

    /**
     * Boxed, so null means the device reported no frequency or the one-argument constructor was
     * used.
     */
    private Integer mFrequency = null;
    private CmdResult cmdResult;

    /**
     * Sets only the request id and command tag inherited from PlatformResult, so both getters
     * return null on an instance built this way.
     */
    public ControlNightModeFrequencyResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.controlNightModeFrequency;
    }

    public ControlNightModeFrequencyResult(int requestId, int cmdResult, Integer frequency) {
        this(requestId);
        // An unknown outcome code becomes a null CmdResult, not FAIL; check getCmdResult for null
        // before comparing it.
        this.cmdResult = CmdResult.getCmdResult(cmdResult);
        this.mFrequency = frequency;
    }

    public Integer getCurrentFrequency() {
        return mFrequency;
    }

    public CmdResult getCmdResult() {
        return cmdResult;
    }
}
