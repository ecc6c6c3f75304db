/*
 * Builds the DeviceRenewCloudServices command for an existing order: the order id, device id and
 * channel come from the history order, along with the requested time length and the country's
 * abbreviation.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.constant.Country;
import com.velravik.video.sdk.platform.entity.HistoryCloudOrder;

public class DeviceRenewCloudServicesRequest extends BaseVideoRequest {
    public DeviceRenewCloudServicesRequest(int request_id, HistoryCloudOrder historyCloudOrder,
                                           int timeLen, Country country) {
        super("DeviceRenewCloudServices", request_id);
        // historyCloudOrder and country are both dereferenced, so neither may be null.
        body.order_id = historyCloudOrder.getOrderId();
        body.device_id = historyCloudOrder.getDeviceId();
        body.chan_no = historyCloudOrder.getChannel();
        body.time_len = timeLen;
        body.country = country.getAbbr();
    }

    private class Body {
        public String order_id;
        public String device_id;
        public int chan_no;
        public int time_len;
        public String country;
    }

    public Body body = new Body();
}
