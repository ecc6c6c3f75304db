/*
 * Response to the query for how long the power supply can last. It holds the reported duration
 * with the request id and command constant.
 */
package com.velravik.video.sdk.platform.device.superdevice.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * 获取设备电源可用时长的命令响应
 */
public class ObtainPowerAvailableTimeResult extends PlatformResult {

    private Integer mAvailableTime = null;

    public ObtainPowerAvailableTimeResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.obtainPowerAvailableTime;
    }

    /**
     * The int argument autoboxes to a non-null value; only the one-argument constructor leaves it
     * null.
     */
    public ObtainPowerAvailableTimeResult(int requestId, int availableTime) {
        this(requestId);
        this.mAvailableTime = availableTime;
    }

    public Integer getPowerAvailableTime() {
        return mAvailableTime;
    }
}
