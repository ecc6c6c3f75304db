/*
 * Builds the "SensorDeviceList" request for a list of center device ids, stored by reference, with
 * total_num and cur_page given to the base constructor.
 */
package com.velravik.video.sdk.platform.request;

import java.util.List;

public class SensorDeviceListRequest extends BaseVideoRequest {
    public Body body = new Body();

    private class Body {
        public List<String> center_device_ids;
    }

    public SensorDeviceListRequest(int requestId, List<String> center_device_ids, int total_num, int cur_page) {
        super("SensorDeviceList", requestId, total_num, cur_page);
        body.center_device_ids = center_device_ids;
    }

}
