/*
 * Wraps a single package id in the body of a request sent with the literal SetFreeService and no
 * paging values.
 */
package com.velravik.video.sdk.cloud.storage.request;

/**
 * 设置免费服务
 */
public class SetFreeServiceRequest extends BaseCloudRequest {
    public Body body = new Body();

    public SetFreeServiceRequest(int requestId, int packageId) {
        super("SetFreeService", requestId);
        body.package_id = packageId;
    }

    private class Body {
        public int package_id;
    }
}
