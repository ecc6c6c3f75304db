/*
 * Wraps a valve state reply, decoding the device's integer state into a ValveState once in the
 * two-argument constructor.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.ValveState;

public class ObtainValveStateResult extends PlatformResult {
    private ValveState mCurrentValveState = null;
    public ObtainValveStateResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.obtainValveState;
    }

    public ObtainValveStateResult(int requestId, int currentState) {
        this(requestId);
        // The raw integer is not kept, so after this point only the decoded value is available
        // through the getter.
        mCurrentValveState = ValveState.getValveState(currentState);
    }

    /**
     * 获得当前阀门状态
     *
     * @return 当前阀门状态
     */
    public ValveState getCurrentValveState() {
        return mCurrentValveState;
    }
}
