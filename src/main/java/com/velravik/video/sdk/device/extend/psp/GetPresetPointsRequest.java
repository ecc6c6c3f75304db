/*
 * Builds the "GetPsp" command for one channel. page and page_size both stay at 0, and the channel
 * number is kept in a private body.
 */
package com.velravik.video.sdk.device.extend.psp;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

public class GetPresetPointsRequest extends DeviceExtendJsonRequest {

    private int page = 0;
    private int page_size = 0;
    private Body body = new Body();

    public GetPresetPointsRequest(int requestId, int channelNo) {
        this.request_id = requestId;
        this.cmd = "GetPsp";
        body.ch_no = channelNo;
    }

    class Body {
        int ch_no;
    }
}
