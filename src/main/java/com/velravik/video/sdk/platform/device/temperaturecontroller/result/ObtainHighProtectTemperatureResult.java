/*
 * Holds the reply to a high protection temperature query, tagged with its request id and command
 * constant.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class ObtainHighProtectTemperatureResult extends PlatformResult{
    private Double mHighProtectTemperature = null;
    public ObtainHighProtectTemperatureResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.obtainHighProtectTemperature;
    }

    /**
     * The primitive reading is boxed, so a result built this way never returns null from the
     * getter; only the id-only constructor leaves the value null.
     */
    public ObtainHighProtectTemperatureResult(int requestId, double currentState) {
        this(requestId);
        mHighProtectTemperature = currentState;
    }

    /**
     * 获得当前上线保护温度
     *
     * @return 当前上线保护温度，非法值为null
     */
    public Double getHighProtectTemperature() {
        return mHighProtectTemperature;
    }
}
