/*
 * Builds the GetWebPlayUrl request, whose body carries the single object id passed in.
 */
package com.velravik.video.sdk.cloud.storage.request;

public class GetWebPlayUrlRequest extends BaseCloudRequest {

    public Body body = new Body();

    public GetWebPlayUrlRequest(int requestId, String object_id) {
        super("GetWebPlayUrl", requestId);
        body.object_id = object_id;
    }

    private class Body {

        public String object_id;
    }

}
