/*
 * Builds the paged DoorBellStateList command; the device id list is stored as given, and the size
 * argument is passed up as the page size.
 */
package com.velravik.video.sdk.platform.request;

import java.util.List;

public class GetDoorBellStateListRequest extends BaseVideoRequest {
    public GetDoorBellStateListRequest(int request_id, List<String> deviceIdList, int page, int size) {
        super("DoorBellStateList", request_id, page, size);
        body.device_ids = deviceIdList;
    }

    private class Body {
        public List<String> device_ids;
    }

    public Body body = new Body();
}
