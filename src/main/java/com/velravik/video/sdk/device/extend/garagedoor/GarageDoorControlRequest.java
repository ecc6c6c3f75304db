/*
 * Builds the "GarageDoorControl" command for one device: the request id and command name go into
 * fields inherited from the parent class, and the device id goes into a nested body.
 */
package com.velravik.video.sdk.device.extend.garagedoor;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

public class GarageDoorControlRequest extends DeviceExtendJsonRequest {

    public GarageDoorControlRequest(int requestId,String deviceId) {
        this.request_id = requestId;
        this.cmd = "GarageDoorControl";
        body.device_id = deviceId;
    }

    public Body body = new Body();

    class Body{
        public String device_id;
    }
}
