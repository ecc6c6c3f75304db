/*
 * Builds the "GetGarageDoorState" command for one device: the request id and command name go into
 * fields inherited from the parent class, and the device id goes into a nested body.
 */
package com.velravik.video.sdk.device.extend.garagedoor;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

public class GetGarageDoorStateRequest extends DeviceExtendJsonRequest {

    public GetGarageDoorStateRequest(int requestId, String deviceId) {
        this.request_id = requestId;
        this.cmd = "GetGarageDoorState";
        body.device_id = deviceId;
    }

    public Body body = new Body();

    class Body {
        public String device_id;
    }
}
