/*
 * Sends a device id, channel number and time under the literal UserDeviceRecordInfo_v2, with no
 * paging values.
 */
package com.velravik.video.sdk.cloud.storage.request;

/**
 * 获取设备录像
 */
public class UserDeviceGetRecordInfoRequest extends BaseCloudRequest {
    /**
     * Initialized before the constructor body runs, so the writes below find it non-null.
     */
    public Body body = new Body();

    public UserDeviceGetRecordInfoRequest(int requestId, String deviceId, int channel, long time) {
        super("UserDeviceRecordInfo_v2", requestId);
        body.device_id = deviceId;
        body.chan_no = channel;
        body.cur_time = time;
    }

    private class Body {
        public String device_id;
        public int chan_no;
        public long cur_time;
    }
}
