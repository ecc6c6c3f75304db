/*
 * Fills the body of a UserOrderCloudAdd request, without paging, with cloudInfoId, serviceId,
 * pOrderId, space size, time length, count and country, each copied as given apart from the
 * country.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.cloud.storage.constant.Country;

/**
 * 成员添加一个设备到云存储
 */
public class UserOrderCloudAddRequest extends BaseCloudRequest {
    public Body body = new Body();

    public UserOrderCloudAddRequest(int requestId, String cloudInfoId, int serviceId, String pOrderId, int spaceSize, int timeLen, int num, Country country) {
        super("UserOrderCloudAdd", requestId);
        body.cloud_info_id = cloudInfoId;
        body.service_id = serviceId;
        body.p_order_id = pOrderId;
        body.space_size = spaceSize;
        body.time_len = timeLen;
        body.num = num;
        // The country goes out as its getAbbr string; a null country throws NullPointerException.
        body.country = country.getAbbr();
    }

    private class Body {
        public String cloud_info_id;
        public int service_id;
        public String p_order_id;
        public int space_size;
        public int time_len;
        public int num;
        public String country;
    }
}
