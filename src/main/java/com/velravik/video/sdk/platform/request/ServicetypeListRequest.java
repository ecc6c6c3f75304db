/*
 * Builds the "ServicetypeList" request with a single int query_type, copied into the Body without
 * a range check.
 */
package com.velravik.video.sdk.platform.request;

public class ServicetypeListRequest extends BaseVideoRequest{
    public Body body =new Body();
    private class Body {
        public int query_type;
    }
    public ServicetypeListRequest(int requestId, int query_type) {
        super("ServicetypeList", requestId);
        body.query_type = query_type;
    }
}
