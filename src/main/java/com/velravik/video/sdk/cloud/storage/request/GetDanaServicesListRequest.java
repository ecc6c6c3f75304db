/*
 * Builds the GetDanaServiceList request, whose only body field is the numeric code of the given
 * service type. A null type throws when its number is read.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.cloud.storage.constant.ServiceType;

public class GetDanaServicesListRequest extends BaseCloudRequest {

    public Body body = new Body();

    public GetDanaServicesListRequest(int requestId,
                                      ServiceType serviceType) {
        super("GetDanaServiceList", requestId);
        body.service_type = serviceType.getNum();
    }

    private class Body {
        public int service_type;
    }
}
