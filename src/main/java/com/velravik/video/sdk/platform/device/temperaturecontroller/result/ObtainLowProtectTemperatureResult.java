/*
 * Holds the reply to a low protection temperature query, tagged with its request id and command
 * constant.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class ObtainLowProtectTemperatureResult extends PlatformResult{
    private Double mLowProtectTemperature = null;
    public ObtainLowProtectTemperatureResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.obtainLowProtectTemperature;
    }

    /**
     * The reading is boxed, so once this constructor runs the getter cannot return null; only the
     * id-only constructor leaves it null.
     */
    public ObtainLowProtectTemperatureResult(int requestId, double currentState) {
        this(requestId);
        mLowProtectTemperature = currentState;
    }

    /**
     * 获得当前下线保护温度
     *
     * @return 当前下线保护温度，非法值为null
     */
    public Double getLowProtectTemperature() {
        return mLowProtectTemperature;
    }
}
