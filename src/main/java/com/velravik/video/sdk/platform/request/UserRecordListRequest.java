/*
 * Builds a paged "UserRecordList" request for one channel of a device at a given time, sending
 * channelNo as chan_no and dataTime as data_time.
 */
package com.velravik.video.sdk.platform.request;

public class UserRecordListRequest extends BaseVideoRequest {
    public UserRecordListRequest(int requestId, String deviceId, int channelNo, long dataTime, int page, int pageSize) {
        super("UserRecordList", requestId, page, pageSize);
        body.device_id = deviceId;
        body.chan_no = channelNo;
        body.data_time = dataTime;
    }

    public Body body = new Body();

    private class Body {
        public String device_id;
        public int chan_no;
        public long data_time;
    }
}
