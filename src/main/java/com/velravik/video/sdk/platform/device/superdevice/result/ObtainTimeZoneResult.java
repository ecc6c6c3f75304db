/*
 * Response to the time-zone query. It holds the device's numeric time zone with the request id and
 * command constant.
 */
package com.velravik.video.sdk.platform.device.superdevice.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * 获取设备时区的命令响应
 */
public class ObtainTimeZoneResult extends PlatformResult {

    private Integer mCureentTimeZone = null;

    public ObtainTimeZoneResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.obtainTimeZone;
    }

    /**
     * The value is stored as the raw int, with no range check or conversion to a zone object.
     */
    public ObtainTimeZoneResult(int requestId, int currentState) {
        this(requestId);
        this.mCureentTimeZone = currentState;
    }

    public Integer getCurrentTimeZone() {
        return mCureentTimeZone;
    }
}
