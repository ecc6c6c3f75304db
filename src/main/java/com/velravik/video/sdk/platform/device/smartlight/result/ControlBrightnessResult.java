/*
 * Carries the reply to a brightness-control command. The one-argument constructor tags the result
 * with its request id and the ControlBrightness command. The three-argument form chains to it,
 * then converts the outcome code and records the brightness reported after the change.
 */
package com.velravik.video.sdk.platform.device.smartlight.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;

public class ControlBrightnessResult extends PlatformResult {

    public ControlBrightnessResult(int requestId) {
        super();
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.ControlBrightness;
    }

    public ControlBrightnessResult(int requestId, int intResult, int iAfter) {
        this(requestId);
        mCmdResult = CmdResult.getCmdResult(intResult);
        mBightness = iAfter;
    }

    /**
     * The outcome and the brightness both stay null when only the request-id constructor is used.
     */
    private CmdResult mCmdResult;
    private Integer mBightness;

    public CmdResult getCmdResult() {
        return mCmdResult;
    }

    public Integer getCurrentBightness() {
        return mBightness;
    }
}
