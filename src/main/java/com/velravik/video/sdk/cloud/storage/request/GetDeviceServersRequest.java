/*
 * Builds the GetDeviceServers request with a body holding a fresh copy of the given device ids.
 */
package com.velravik.video.sdk.cloud.storage.request;

import java.util.ArrayList;
import java.util.List;

public class GetDeviceServersRequest extends BaseCloudRequest {

    public Body body = new Body();

    public GetDeviceServersRequest(int requestId, List<String> deviceIdList) {
        super("GetDeviceServers", requestId);

        body.device_ids = new ArrayList<String>();
        // Copies item by item, so later edits to the caller's list are not seen; duplicates are
        // kept as given.
        for (String deviceId : deviceIdList) {

            body.device_ids.add(deviceId);
        }
    }

    private class Body {
        public List<String> device_ids;
    }
}
