/*
 * Builds the "GetSysMsgListV2" request with an end time and a count.
 */
package com.velravik.video.sdk.platform.request;

public class GetSysMsgListV2Request extends BaseVideoRequest {
    /**
     * body is private here, unlike in the other requests, so other classes cannot reach it after
     * construction.
     */
    private Body body = new Body();
    public class Body {
         long end_time;
        int total_num;
    }
    public GetSysMsgListV2Request(int request_id, long endTime, int totalNum) {
        super("GetSysMsgListV2",request_id);
        body.end_time = endTime;
        body.total_num = totalNum;
    }
}
