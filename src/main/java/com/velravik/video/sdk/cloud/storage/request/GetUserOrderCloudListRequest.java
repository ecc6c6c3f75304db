/*
 * Builds the paged UserOrderCloudList request for a time window given in milliseconds.
 */
package com.velravik.video.sdk.cloud.storage.request;

public class GetUserOrderCloudListRequest extends BaseCloudRequest {

    public Body body = new Body();

    public GetUserOrderCloudListRequest(int requestId, int page, int pageSize, long minTime, long maxTime) {
        super("UserOrderCloudList", requestId, page, pageSize);
        // milliseconds to seconds
        body.start_time = (int)(minTime / 1000);
        // Integer division drops the remainder, e.g. 5999 ms becomes 5 s. The int cast keeps the
        // value only while the seconds fit in an int.
        body.end_time = (int)(maxTime / 1000);
    }

    private class Body {
        public int start_time;
        public int end_time;
    }
}
