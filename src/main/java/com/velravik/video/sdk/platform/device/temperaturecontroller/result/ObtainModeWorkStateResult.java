/*
 * Wraps a mode work state reply: the two-argument constructor maps the device's integer to a
 * ModeWorkState, and the getter returns that stored value unchanged.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.ModeWorkState;

public class ObtainModeWorkStateResult extends PlatformResult {
    private ModeWorkState mCurrentModeWorkState = null;
    public ObtainModeWorkStateResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.obtainModeWorkState;
    }

    /**
     * Calls the id-only constructor first, so the request id and command are set whichever
     * constructor is used.
     */
    public ObtainModeWorkStateResult(int requestId, int currentState) {
        this(requestId);
        mCurrentModeWorkState = ModeWorkState.getModeWorkState(currentState);
    }

    /**
     * 获得当前模式工作状态
     *
     * @return 当前模式工作状态，非法值为null
     */
    public ModeWorkState getCurrentModeWordState() {
        return mCurrentModeWorkState;
    }
}
