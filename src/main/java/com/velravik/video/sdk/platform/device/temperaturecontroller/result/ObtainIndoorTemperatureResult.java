/*
 * Carries the indoor temperature reported for one request, stored as a nullable Double beside the
 * inherited request id and command.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class ObtainIndoorTemperatureResult extends PlatformResult {
    private Double mIndoorTemperature = null;
    public ObtainIndoorTemperatureResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.obtainIndoorTemperature;
    }

    /**
     * The primitive argument is boxed, so a null from the getter means this constructor was not
     * used.
     */
    public ObtainIndoorTemperatureResult(int requestId, double temperature){
        this(requestId);
        mIndoorTemperature = temperature;
    }

    /**
     * 获得设备上传的室内温度
     * @return 室内温度，非法值为null
     */
    public Double getIndoorTemperature(){
        return mIndoorTemperature;
    }
}
