/*
 * Carries the power value answering an obtainAirConditionPower request, tagged with the request
 * id.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class ObtainAirConditionPowerResult extends PlatformResult {
    private Integer mAirConditionPower = null;

    public ObtainAirConditionPowerResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.obtainAirConditionPower;
    }

    /**
     * Boxes the int, so the value is null only when the one-argument constructor is used alone.
     */
    public ObtainAirConditionPowerResult(int requestId, int power) {
        this(requestId);
        this.mAirConditionPower = power;

    }

    public Integer getAirConditionPower() {
        return mAirConditionPower;
    }
}
