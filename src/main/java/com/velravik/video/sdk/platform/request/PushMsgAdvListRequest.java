/*
 * Builds the "PushMsgAdvList" request for a device under a center device, with total_num and
 * cur_page passed to the base class.
 */
package com.velravik.video.sdk.platform.request;

public class PushMsgAdvListRequest extends BaseVideoRequest {
    public Body body = new Body();

    private class Body {
        public String device_id;
        public String center_device_id;
    }

    /**
     * The center device id comes first, then the device id. Both are Strings, so swapping them
     * compiles without error.
     */
    public PushMsgAdvListRequest(int requestId, String centerDeivceId, String deviceId, int total_num, int cur_page) {
        super("PushMsgAdvList", requestId, total_num, cur_page);
        body.device_id = deviceId;
        body.center_device_id = centerDeivceId;

        // Either id that is null is stored as an empty string.
        if (body.device_id == null) {
            body.device_id = "";
        }

        if (body.center_device_id == null) {
            body.center_device_id = "";
        }
    }
}
