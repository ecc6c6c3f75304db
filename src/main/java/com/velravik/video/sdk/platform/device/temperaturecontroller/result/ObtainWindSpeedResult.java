/*
 * Wraps a wind speed reply, decoding the device's integer state into a WindSpeed value in the
 * two-argument constructor.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.WindSpeed;

public class ObtainWindSpeedResult extends PlatformResult {
    /**
     * There is no initializer; as an object field it defaults to null, which the getter returns
     * when only the id-only constructor ran.
     */
    private WindSpeed mCureentWindSpeed;
    public ObtainWindSpeedResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.obtainWindSpeed;
    }

    public ObtainWindSpeedResult(int requestId, int currentState) {
        this(requestId);
        mCureentWindSpeed = WindSpeed.getWindSpeed(currentState);
    }

    /**
     * 获得当前风速类型
     *
     * @return 当前风速类型
     */
    public WindSpeed getCurrentWindSpeed() {
        return mCureentWindSpeed;
    }


}
