/*
 * Response to the current-power query. It holds the device's reported available power level with
 * the request id and command constant.
 */
package com.velravik.video.sdk.platform.device.superdevice.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * 获取设备当前可用电量的命令响应
 */
public class ObtainCurrentPowerResult extends PlatformResult {

    private Integer mCurrentPower = null;

    public ObtainCurrentPowerResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.obtainCurrentPower;
    }

    /**
     * The int argument autoboxes, so the value is non-null here; it is null only when the
     * one-argument constructor is used.
     */
    public ObtainCurrentPowerResult(int requestId, int currentPower) {
        this(requestId);
        mCurrentPower = currentPower;
    }

    public Integer getCurrentPower() {
        return mCurrentPower;
    }
}
