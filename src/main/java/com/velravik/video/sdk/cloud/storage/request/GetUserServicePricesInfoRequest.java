/*
 * Builds the GetUserServicesPriceInfo request for one service, with its time length, space size,
 * country abbreviation and a count.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.cloud.storage.constant.Country;

public class GetUserServicePricesInfoRequest extends BaseCloudRequest {

    public Body body = new Body();

    public GetUserServicePricesInfoRequest(int requestId,
                                           int serviceId, int timeLen, int spaceSize, Country country, int min) {
        super("GetUserServicesPriceInfo", requestId);
        body.service_id = serviceId;
        body.time_len = timeLen;
        body.space_size = spaceSize;
        // country must be non-null, because its abbreviation is read here.
        body.country = country.getAbbr();
        // The constructor's min argument is what fills the num field.
        body.num = min;
    }

    private class Body {

        public int service_id;
        public int time_len;
        public int space_size;
        public String country;
        public int num;

    }

}
