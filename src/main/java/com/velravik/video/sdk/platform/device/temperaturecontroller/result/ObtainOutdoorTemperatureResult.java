/*
 * Carries the outdoor temperature reported for one request, stored beside the inherited request id
 * and command.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class ObtainOutdoorTemperatureResult extends PlatformResult {
    private Double mOutdoorTemperature = null;
    public ObtainOutdoorTemperatureResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.obtainOutdoorTemperature;
    }

    /**
     * Takes a boxed Double rather than a primitive, so a null passed here goes straight through to
     * the getter as null.
     */
    public ObtainOutdoorTemperatureResult(int requestId, Double temperature){
        this(requestId);
        mOutdoorTemperature = temperature;
    }

    /**
     * 获得设备上传的室外温度
     * @return  室外温度，非法值为null
     */
    public Double getOutDoorTemperature(){
        return mOutdoorTemperature;
    }
}
