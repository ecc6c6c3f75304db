/*
 * Builds the "SensorCheckIsAdded" request for a list of device ids, stored by reference.
 */
package com.velravik.video.sdk.platform.request;

import java.util.List;

public class SensorCheckIsAddedRequest extends BaseVideoRequest {
    public Body body = new Body();

    private class Body {
        public List<String> device_ids;
    }

    public SensorCheckIsAddedRequest(int requestId, List<String> device_ids) {
        // Uses the four-argument base constructor that paged requests use, but passes 0 for both
        // values.
        super("SensorCheckIsAdded", requestId, 0, 0);
        body.device_ids = device_ids;
    }
}
