/*
 * Carries the fan state answering an obtainFanState request, tagged with the request id.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.FanState;

public class ObtainFanStateResult extends PlatformResult {

    private FanState mCurrentFanState = null;

    public ObtainFanStateResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.obtainFanState;
    }

    /**
     * Converts the raw code, where 0 gives NO_WORK. A null state therefore means either an unknown
     * code such as 4 or that the one-argument constructor was used alone.
     */
    public ObtainFanStateResult(int requestId, int currentState) {
        this(requestId);
        this.mCurrentFanState = FanState.getFanState(currentState);
    }

    public FanState getCurrentFanState() {
        return mCurrentFanState;
    }

}
