/*
 * Builds the "GetPspImage" command: the request id and command name go on the parent's fields, and
 * the channel number and pspId go into a private body.
 */
package com.velravik.video.sdk.device.extend.psp;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

/**
 * Summary: 获取预置点图片
 */

public class GetPresetPointImageRequest extends DeviceExtendJsonRequest {

    /**
     * The field initializer runs before the constructor body, so the body already exists when the
     * constructor writes into it.
     */
    private Body body = new Body();

    public GetPresetPointImageRequest(int requestId,int channelNo, int pspId) {
        this.request_id = requestId;
        this.cmd = "GetPspImage";

        body.ch_no = channelNo;
        body.psp_id = pspId;
    }

    class Body{
        int ch_no;
        int psp_id;
    }
}
