/*
 * Carries the two temperatures answering an obtainAutoModeTemperature request, tagged with the
 * request id. Unlike its control counterpart, it holds no command outcome.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class ObtainAutoModeTemperatureResult extends PlatformResult {

    private Double mRefrigeraTemperature = null;

    private Double mHeatingTemperature = null;

    public ObtainAutoModeTemperatureResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.obtainAutoModeTemperature;
    }

    /**
     * Chains to the one-argument constructor for the request tag, then boxes both doubles, so
     * neither getter returns null afterwards.
     */
    public ObtainAutoModeTemperatureResult(int requestId, double refrigeraTemperature, double heatingTemperature) {
        this(requestId);
        this.mRefrigeraTemperature = refrigeraTemperature;
        this.mHeatingTemperature = heatingTemperature;
    }


    public Double getCurrentRefrigeraTemperature() {
        return mRefrigeraTemperature;
    }

    public Double getCurrentHeatingTemperature() {
        return mHeatingTemperature;
    }

}
