/*
 * Sends device id, channel and time under the literal UserDeviceRecordList, with page and pageSize
 * passed to the base class.
 */
package com.velravik.video.sdk.cloud.storage.request;

/**
 * 获取设备录制列表
 */
public class UserDeviceRecordListRequest extends BaseCloudRequest {
    public Body body = new Body();

    public UserDeviceRecordListRequest(int requestId, String deviceId, int channel, long time,
                                       int page, int pageSize) {
        super("UserDeviceRecordList", requestId, page, pageSize);
        body.device_id = deviceId;
        body.chan_no = channel;
        // Unlike the record-info request, the time goes into data_time rather than cur_time.
        body.data_time = time;
    }

    private class Body {
        public String device_id;
        public int chan_no;
        public long data_time;
    }
}
