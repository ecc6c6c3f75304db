/*
 * The result of getColorInfo, carrying the request id and, optionally, the color settings.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.ColorInfo;

public class GetColorInfoResult extends DeviceResult{

    private ColorInfo colorInfo;

    /**
     * Without the second argument, colorInfo stays null and getColorInfo returns null.
     */
    public GetColorInfoResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = DeviceCmd.getColorInfo;
    }

    public GetColorInfoResult(int requestId, ColorInfo colorInfo) {
        this(requestId);
        this.colorInfo = colorInfo;
    }

    public ColorInfo getColorInfo(){
        return colorInfo;
    }
}
