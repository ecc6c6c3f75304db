/*
 * Builds a SetPrivateDeviceConfig command holding a device id and its configuration text.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class SetPrivateDeviceConfigRequest extends V4BaseRequest {

    public SetPrivateDeviceConfigRequest(int requestId, String deviceid, String deviceConfig) {
        super("SetPrivateDeviceConfig", requestId);
        body.device_id = deviceid;
        // Appending an empty string turns a null config into the text "null" instead of a null
        // field.
        body.device_config = deviceConfig+"";
    }
    public class Body{
        String device_id;
        String device_config;
    }
    public Body body = new Body();
}
