/*
 * Builds a "UserDeviceGetRecordInfo" request for one channel of a device; channelId is sent as
 * chan_no and dataTime as cur_time, both unchanged.
 */
package com.velravik.video.sdk.platform.request;

public class UserDeviceGetRecordInfoRequest extends BaseVideoRequest {
    public Body body;

    public UserDeviceGetRecordInfoRequest(int requestId, String deviceId, int channelId, long dataTime) {
        super("UserDeviceGetRecordInfo", requestId);
        body = new Body();
        body.device_id = deviceId;
        body.chan_no = channelId;
        body.cur_time = dataTime;
    }


    private class Body {
        public String device_id;
        public int chan_no;
        public long cur_time;
    }
}
