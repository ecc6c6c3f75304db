/*
 * Carries a humidity reading returned for one request, with the request id and command constant
 * stored in inherited fields.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class ObtainHumidityResult extends PlatformResult{
    private Double mHumidity = null;
    public ObtainHumidityResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.ObtainHumidity;
    }

    /**
     * Delegates to the id-only constructor first, so the id and command are set before the reading
     * is stored.
     */
    public ObtainHumidityResult(int requestId, double currentState) {
        this(requestId);
        mHumidity = currentState;
    }

    /**
     * 获取湿度
     *
     * @return 获取的湿度，非法值为null
     */
    public Double getHumidity() {
        return mHumidity;
    }
}
