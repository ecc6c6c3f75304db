/*
 * Builds the GetStatisticalCloudInfo request, sending the given service type as its numeric code,
 * so the type must be non-null.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.cloud.storage.constant.ServiceType;

public class GetStatisticalCloudInfoRequest extends BaseCloudRequest {

    public Body body = new Body();

    public GetStatisticalCloudInfoRequest(int requestId,
                                          ServiceType serviceType) {
        super("GetStatisticalCloudInfo", requestId);
        body.service_type = serviceType.getNum();
    }

    private class Body {
        public int service_type;
    }
}
