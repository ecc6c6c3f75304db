/*
 * Carries the ambient temperature value from one reply; no unit is stored with it, so the scale
 * has to be known separately.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class ObtainTemperatureResult extends PlatformResult {
    private Double mCureentTemperature = null;
    public ObtainTemperatureResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.obtainTemperature;
    }

    /**
     * The reading is boxed, so a result built this way never yields null from the getter.
     */
    public ObtainTemperatureResult(int requestId, double currentState) {
        this(requestId);
        mCureentTemperature = currentState;
    }

    /**
     * 获得环境温度值，华氏或者摄氏
     *
     * @return 当前温度
     */
    public Double getCurrentTemperature() {
        return mCureentTemperature;
    }


}
