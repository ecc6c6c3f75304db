/*
 * Copies ids, service id, space size, time length, count and country into the body of a
 * UserGetUpdateCloudInfo request with no paging values.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.cloud.storage.constant.Country;

/**
 * 获取服务的升级价格
 */
public class UserGetUpdateCloudInfoRequest extends BaseCloudRequest {
    public Body body = new Body();

    public UserGetUpdateCloudInfoRequest(int requestId, String id, String orderId,
                                         int serviceId, int spaceSize,
                                         int timeLen, int num,
                                         Country country) {
        super("UserGetUpdateCloudInfo", requestId);
        body.id = id;
        body.order_id = orderId;
        body.service_id = serviceId;
        body.space_size = spaceSize;
        body.time_len = timeLen;
        body.num = num;
        // Country is sent as its getAbbr string; a null country throws NullPointerException after
        // the earlier fields are already set.
        body.country = country.getAbbr();
    }

    private class Body {
        public String id;
        public String order_id;
        public int service_id;
        public int space_size;
        public int time_len;
        public int num;
        public String country;
    }
}
