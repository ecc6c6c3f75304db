/*
 * Carries the air quality answering an obtainAirQuality request, tagged with the request id.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.AirQuality;

public class ObtainAirQualiteResult extends PlatformResult {

    private AirQuality quality;

    public ObtainAirQualiteResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.obtainAirQuality;
    }

    /**
     * Takes an already converted constant rather than a raw code, so conversion happens before
     * this call. A null passed in is stored as it is.
     */
    public ObtainAirQualiteResult(int requestId, AirQuality quality) {
        this(requestId);
        this.quality = quality;
    }

    public AirQuality getAirQuality() {
        return quality;
    }
}
