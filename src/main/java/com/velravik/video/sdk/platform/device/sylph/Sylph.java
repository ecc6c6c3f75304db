/*
 * Gives a hub device the air-quality query by handing each request to an AirQualitySenser bound to
 * this device's id and returning that helper's boolean.
 */
package com.velravik.video.sdk.platform.device.sylph;

import com.velravik.video.sdk.platform.device.hub.HubDevice;
import com.velravik.video.sdk.platform.device.senser.AirQualitySenser;
import com.velravik.video.sdk.platform.device.senser.AirQualitySenserInterface;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;

public class Sylph extends HubDevice implements AirQualitySenserInterface{
    

    @Override
    public boolean obtainSenserAirQuality(int requestId, PlatformResultHandler listener) {
        // A new helper is built on every call, so no helper state carries over between requests.
        AirQualitySenser operator = new AirQualitySenser();
        operator.setDeviceId(getDeviceId());
        return operator.obtainSenserAirQuality(requestId, listener);
    }
    
}
