/*
 * Wraps a temperature mode reply, with the device's integer state converted to a TemperatureMode
 * in the two-argument constructor and exposed through the getter.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.TemperatureMode;

public class ObtainTemperatureModeResult extends PlatformResult {
    private TemperatureMode mCurrentTemperatureMode = null;
    public ObtainTemperatureModeResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.obtainTemperatureMode;
    }

    /**
     * Chains to the id-only constructor, so the request id and command are always set before the
     * mode is decoded.
     */
    public ObtainTemperatureModeResult(int requestId, int currentState) {
        this(requestId);
        mCurrentTemperatureMode = TemperatureMode.getTemperatureMode(currentState);
    }

    /**
     * 获得当前温度模式
     *
     * @return 当前温度模式，非法值为null
     */
    public TemperatureMode getCurrentTemperatureMode() {
        return mCurrentTemperatureMode;
    }
}
