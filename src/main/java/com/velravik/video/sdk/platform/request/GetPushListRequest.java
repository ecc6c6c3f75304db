/*
 * Builds the paged GetPushList command for one device, whose id is the only body field.
 */
package com.velravik.video.sdk.platform.request;

public class GetPushListRequest extends BaseVideoRequest {
    public GetPushListRequest(int request_id, String deviceId, int page, int page_size) {
        super("GetPushList", request_id, page, page_size);
        body.device_id = deviceId;
    }

    private class Body {
        public String device_id;
    }

    public Body body = new Body();
}
