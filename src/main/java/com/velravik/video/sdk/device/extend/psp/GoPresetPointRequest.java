/*
 * Builds the "CallPsp" command: the request id and command name go on the parent's fields, and the
 * channel number and pspId go into a private body.
 */
package com.velravik.video.sdk.device.extend.psp;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

public class GoPresetPointRequest extends DeviceExtendJsonRequest {

    private Body body = new Body();

    public GoPresetPointRequest(int requestId,int channelNo, int pspId) {
        this.request_id = requestId;
        this.cmd = "CallPsp";

        body.ch_no = channelNo;
        body.psp_id = pspId;
    }

    class Body{
        int ch_no;
        int psp_id;
    }
}
