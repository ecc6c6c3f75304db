/*
 * Builds the "ConfGet" command, which takes only a request id and sets no body.
 */
package com.velravik.video.sdk.device.extend.sportdv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

/**
 * Summary:获取运动相机配置参数
 */

public class SportDvGetConfigRequest extends DeviceExtendJsonRequest {
    private String body;

    public SportDvGetConfigRequest(int requestId){
        this.request_id = requestId;
        this.cmd = "ConfGet";
    }
}
