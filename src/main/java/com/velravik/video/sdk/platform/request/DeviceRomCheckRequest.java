/*
 * Builds the paged DeviceRomCheckV2 command; the device id list is stored as given, and page and
 * page size go to the base class.
 */
package com.velravik.video.sdk.platform.request;

import java.util.List;

public class DeviceRomCheckRequest extends BaseVideoRequest {
    public DeviceRomCheckRequest(int request_id, List<String> deviceIdList, int page, int page_size) {
        super("DeviceRomCheckV2", request_id, page, page_size);
        body.device_ids = deviceIdList;
    }

    private class Body {
        public List<String> device_ids;
    }

    public Body body = new Body();
}
