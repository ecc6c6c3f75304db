/*
 * Builds the DeviceGetUpdateCloudInfo command for an existing cloud order: the order, device,
 * channel and current service come from the history order, while the target service and the
 * country come from the other two arguments.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.constant.Country;
import com.velravik.video.sdk.platform.entity.CloudService;
import com.velravik.video.sdk.platform.entity.HistoryCloudOrder;

public class DeviceGetUpdateCloudInfoRequest extends BaseVideoRequest {
    public DeviceGetUpdateCloudInfoRequest(int request_id, HistoryCloudOrder historyCloudOrder,
                                           CloudService cloudService, Country country) {
        super("DeviceGetUpdateCloudInfo", request_id);
        body.order_id = historyCloudOrder.getOrderId();
        body.device_id = historyCloudOrder.getDeviceId();
        body.chan_no = historyCloudOrder.getChannel();
        // service_id is the order's current service and new_service_id the requested one; the
        // country is sent as its abbreviation, and every object argument must be non-null.
        body.service_id = historyCloudOrder.getCloudService().getId();
        body.new_service_id = cloudService.getId();
        body.country = country.getAbbr();
    }

    private class Body {
        public String order_id;
        public String device_id;
        public int chan_no;
        public int service_id;
        public int new_service_id;
        public String country;
    }

    public Body body = new Body();
}
