/*
 * Holds the reply to a light on/off command. The three-argument constructor first chains to the
 * one that sets the request id and the ControlSmartLightSwitch command. It then converts the
 * outcome integer through CmdResult.getCmdResult and the state after the command through
 * Switch.getSwitch.
 */
package com.velravik.video.sdk.platform.device.smartlight.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;
import com.velravik.video.sdk.platform.device.superdevice.constant.Switch;

public class ControlSmartLightSwitchResult extends PlatformResult {

    /**
     * Both fields stay null when only the one-argument constructor is used.
     */
    private CmdResult mCmdResult;
    private Switch mSwitch;

    public ControlSmartLightSwitchResult(int requestId) {
        super();
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.ControlSmartLightSwitch;
    }

    public ControlSmartLightSwitchResult(int requestId, int intResult, int iAfter) {
        this(requestId);
        mCmdResult = CmdResult.getCmdResult(intResult);
        mSwitch = Switch.getSwitch(iAfter);
    }

    public CmdResult getCmdResult() {
        return mCmdResult;
    }

    public Switch getCurrentSwitch() {
        return mSwitch;
    }
}
