/*
 * Builds the "HandleUserDeviceShare" request, copying a device id, an int action and a message id
 * into the Body unchanged, with no null checks.
 */
package com.velravik.video.sdk.platform.request;

public class HandleUserDeviceShareRequest extends BaseVideoRequest {
    public Body body = new Body();

    private class Body {
        public String device_id;
        public int action;
        public String msg_id;
    }

    public HandleUserDeviceShareRequest(int requestId, String device_id, int action, String msg_id) {
        super("HandleUserDeviceShare", requestId);
        body.device_id = device_id;
        body.action = action;
        body.msg_id = msg_id;
    }

}
