/*
 * Builds the DeviceInfo command for a list of device ids, which is stored as given, without
 * paging.
 */
package com.velravik.video.sdk.platform.request;

import java.util.List;

public class DeviceInfoRequest extends BaseVideoRequest {
    public DeviceInfoRequest(int request_id, List<String> deviceIdList) {
        super("DeviceInfo", request_id);
        body.device_ids = deviceIdList;
    }

    private class Body {
        public List<String> device_ids;
    }

    public Body body = new Body();
}
