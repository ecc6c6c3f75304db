/*
 * Builds the paged DeviceCheckIsAdded command; the caller's device id list is stored by reference
 * as device_ids, and page and page size go to the base class.
 */
package com.velravik.video.sdk.platform.request;

import java.util.List;

public class DeviceCheckIsAddedRequest extends BaseVideoRequest {
    public DeviceCheckIsAddedRequest(int request_id, List<String> deviceIdList, int page, int page_size) {
        super("DeviceCheckIsAdded", request_id,page,page_size);
        body.device_ids = deviceIdList;
    }

    private class Body {
        public List<String> device_ids;
    }

    public Body body = new Body();
}
