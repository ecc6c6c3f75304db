/*
 * Builds the BindServiceToDevice request by copying the action's numeric code, the device id, the
 * channel and the given id into the body.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.cloud.storage.constant.ActionState;

public class BindServiceToDeviceRequest extends BaseCloudRequest {

    public Body body = new Body();

    public BindServiceToDeviceRequest(int requestId,
                                      ActionState action, String deviceId, int channel, String id) {

        super("BindServiceToDevice", requestId);
        // action must be non-null, because its number is read here.
        body.action = action.getNum();
        body.device_id = deviceId;
        body.chan_no = channel;
        body.id = id;
    }

    private class Body {
        public int action;
        public String device_id;
        public int chan_no;
        public String id;
    }

}
