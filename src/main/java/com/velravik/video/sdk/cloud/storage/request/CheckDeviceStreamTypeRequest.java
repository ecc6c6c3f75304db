/*
 * Builds the CheckDeviceStreamType request, putting the caller's device-id list into the body as
 * is, without copying it.
 */
package com.velravik.video.sdk.cloud.storage.request;

import java.util.List;

public class CheckDeviceStreamTypeRequest extends BaseCloudRequest {

    public Body body = new Body();

    public CheckDeviceStreamTypeRequest(int requestId, List<String> deviceIds) {
        super("CheckDeviceStreamType", requestId);
        body.device_ids = deviceIds;
    }

    private class Body {
        public List<String> device_ids;
    }

}
