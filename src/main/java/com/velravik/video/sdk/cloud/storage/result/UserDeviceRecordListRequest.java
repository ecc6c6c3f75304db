/*
 * Builds a request named UserDeviceRecordList, handing the id and the page values to
 * BaseCloudRequest and putting the device id, channel number and time into a nested body object.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.request.BaseCloudRequest;

/**
 * UserDeviceRecordListRequest
 */
public class UserDeviceRecordListRequest extends BaseCloudRequest {

    public Body body = new Body();

    public UserDeviceRecordListRequest(int requestId, String deviceId, int channle, long dateTime, int pageNum, int pageBase) {
        super("UserDeviceRecordList", requestId, pageNum, pageBase);
        body.device_id = deviceId;
        body.chan_no = channle;
        body.data_time = dateTime;
    }

    private class Body {
        public String device_id;
        public int chan_no;
        public long data_time;
    }
}
