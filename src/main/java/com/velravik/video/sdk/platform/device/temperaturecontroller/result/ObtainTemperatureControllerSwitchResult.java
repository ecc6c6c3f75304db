/*
 * Wraps the on/off reply for a temperature controller, reusing the Switch type from the
 * superdevice constants to decode the integer state.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.Switch;

public class ObtainTemperatureControllerSwitchResult extends PlatformResult {
    private Switch mCureentSwitch;
    public ObtainTemperatureControllerSwitchResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.obtainTemperatureControllerSwitch;
    }

    public ObtainTemperatureControllerSwitchResult(int requestId, int currentState) {
        this(requestId);
        // Decoding happens here once; later getter calls return the same stored Switch, or null if
        // only the request id was given.
        mCureentSwitch = Switch.getSwitch(currentState);
    }

    /**
     * 获得当前设备开关状态
     *
     * @return 设备开关状态
     */
    public Switch getCurrentSwitch() {
        return mCureentSwitch;
    }
}
