/*
 * Builds the GetDeviceFeature command; the caller's device id list is stored as given, without
 * paging.
 */
package com.velravik.video.sdk.platform.request;

import java.util.List;

public class GetDeviceFeatureRequest extends BaseVideoRequest {
    public GetDeviceFeatureRequest(int request_id, List<String> deviceIds) {
        super("GetDeviceFeature", request_id);
        body.device_ids = deviceIds;
    }

   private class Body {
        public List<String> device_ids;
    }

    public Body body = new Body();
}
