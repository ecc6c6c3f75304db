/*
 * Builds a paged "UserDevicesShareList" request; the caller's device id list is stored by
 * reference, so null stays null and later changes to that list reach the body.
 */
package com.velravik.video.sdk.platform.request;

import java.util.List;

public class UserDevicesShareListRequest extends BaseVideoRequest {
    public Body body = new Body();

    public UserDevicesShareListRequest(int requestId, List<String> deviceIdList, int page, int pageSize) {
        super("UserDevicesShareList", requestId, page, pageSize);
        body.device_ids = deviceIdList;
    }

    private class Body {
        public List<String> device_ids;
    }
}
