/*
 * Builds the DeviceOrderCloudAdd command for one device channel, with the cloud service id, time
 * length, country abbreviation and a p_orderid taken from an optional history order.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.constant.Country;
import com.velravik.video.sdk.platform.entity.CloudService;
import com.velravik.video.sdk.platform.entity.DeviceChannel;
import com.velravik.video.sdk.platform.entity.HistoryCloudOrder;

public class DeviceOrderCloudAddRequest extends BaseVideoRequest {
    public DeviceOrderCloudAddRequest(int request_id, DeviceChannel deviceChannel, HistoryCloudOrder historyCloudOrder,
                                      CloudService cloudService, int timeLen, Country country) {
        super("DeviceOrderCloudAdd", request_id);
        // With no history order, p_orderid is sent as ""; deviceChannel, cloudService and country
        // are dereferenced directly, so each of them must be non-null.
        if (historyCloudOrder == null) {
            body.p_orderid = "";
        } else {
            body.p_orderid = historyCloudOrder.getOrderId();
        }
        body.device_id = deviceChannel.getDeviceId();
        body.chan_no = deviceChannel.getChannel();
        body.service_id = cloudService.getId();
        body.time_len = timeLen;
        body.country = country.getAbbr();
    }

    private class Body {
        public String p_orderid;
        public String device_id;
        public int chan_no;
        public int service_id;
        public int time_len;
        public String country;
    }

    public Body body = new Body();
}
