/*
 * Response to the total-power query. It holds the device's reported total power with the request
 * id and command constant.
 */
package com.velravik.video.sdk.platform.device.superdevice.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * 获取设备总电量的命令响应
 */
public class ObtainTotalPowerResult extends PlatformResult {

    private Integer mTotalPower = null;

    public ObtainTotalPowerResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.obtainTotalPower;
    }

    /**
     * The int argument autoboxes to a non-null value; the one-argument constructor leaves it null.
     */
    public ObtainTotalPowerResult(int requestId, int totalPower) {
        this(requestId);
        this.mTotalPower = totalPower;
    }

    public Integer getTotalPower() {
        return mTotalPower;
    }
}
