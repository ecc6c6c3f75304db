/*
 * Builds the "DevSpecGet" command, which takes only a request id and sets no body.
 */
package com.velravik.video.sdk.device.extend.sportdv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

/**
 * Summary: 获取运动相机规格
 */

public class SportDvGetDevSpecificationRequest extends DeviceExtendJsonRequest {
    private String body;

    public SportDvGetDevSpecificationRequest(int requestId){
        this.request_id = requestId;
        this.cmd = "DevSpecGet";
    }


}
