/*
 * Wraps a temperature unit reply, decoding the device's integer state into a TemperatureUnit at
 * construction; the temperature results in this package hold bare numbers with no unit of their
 * own.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.TemperatureUnit;

public class ObtainTemperatureUnitResult extends PlatformResult {
    private TemperatureUnit mCurrentUnit = null;
    public ObtainTemperatureUnitResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.ObtainTemperatureUnit;
    }

    public ObtainTemperatureUnitResult(int requestId, int currentState) {
        this(requestId);
        // Stores the decoded unit as returned; the field stays null if the result was made from
        // the request id only.
        mCurrentUnit = TemperatureUnit.getTemperatureUnit(currentState);
    }

    /**
     * 返回当前温度单位
     *
     * @return 当前温度单位 ,非法值为null
     */
    public TemperatureUnit getCurrentTemperatureUnit() {
        return mCurrentUnit;
    }
}
