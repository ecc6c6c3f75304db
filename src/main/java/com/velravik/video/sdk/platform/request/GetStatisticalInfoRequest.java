/*
 * Builds the "GetStatisticalInfo" request for a list of device ids.
 */
package com.velravik.video.sdk.platform.request;

import java.util.ArrayList;
import java.util.List;

public class GetStatisticalInfoRequest extends BaseVideoRequest
{
    public Body body =new Body();
    private class Body {
        public List<String> device_ids;
    }
    public GetStatisticalInfoRequest(int requestId, List<String> deviceIds) {
        super("GetStatisticalInfo", requestId);
        body.device_ids = deviceIds;
        // A null list is replaced with an empty ArrayList, so device_ids is never null; a non-null
        // list is kept by reference, not copied.
        if (body.device_ids == null) {
            body.device_ids = new ArrayList<String>();
        }
    }
}
