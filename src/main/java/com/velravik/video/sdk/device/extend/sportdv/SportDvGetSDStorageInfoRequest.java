/*
 * Builds the "SdGetInfo" command. Its private body has no fields and is created with the request.
 */
package com.velravik.video.sdk.device.extend.sportdv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

/**
 * Summary: 获取运动相机SD卡存储信息
 */
public class SportDvGetSDStorageInfoRequest extends DeviceExtendJsonRequest {
    private Body body = new Body();

    public SportDvGetSDStorageInfoRequest(int requestId) {
        this.request_id = requestId;
        this.cmd = "SdGetInfo";
    }

    class Body {

    }
}
