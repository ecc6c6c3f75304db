/*
 * Builds the "GetPushListV2" request. The base class takes the command name and the request id,
 * and the Body holds a device id, a start and end time and a count.
 */
package com.velravik.video.sdk.platform.request;

public class GetPushListV2Request extends BaseVideoRequest{
    public Body body =new Body();
    private class Body {
        public String device_id;
        public int msg_type;
        public long start_time;
        public long end_time;
        public int total_num;
    }
    public GetPushListV2Request(int requestId,String deviceId, long startTime, long endTime, int total_num) {
        super("GetPushListV2", requestId);
        body.device_id = deviceId;
        // msg_type is not a constructor argument, so every instance sends 0.
        body.msg_type = 0;
        body.start_time = startTime;
        body.end_time = endTime;
        body.total_num = total_num;
    }
}
