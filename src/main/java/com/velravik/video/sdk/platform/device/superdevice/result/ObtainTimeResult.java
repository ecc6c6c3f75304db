/*
 * Response to the device time query. It holds the device's current time in seconds, tagged with
 * the request id and command constant.
 */
package com.velravik.video.sdk.platform.device.superdevice.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * 获取设备当前时间的命令响应
 */
public class ObtainTimeResult extends PlatformResult {

    /**
     * Long rather than Integer, so second counts beyond the int range fit; null until the
     * two-argument constructor sets it.
     */
    private Long mCureentSecondTime = null;

    public ObtainTimeResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.obtainTime;
    }

    /**
     * The argument named currentState is the seconds value; it autoboxes into the Long field.
     */
    public ObtainTimeResult(int requestId, long currentState) {
        this(requestId);
        this.mCureentSecondTime = currentState;
    }

    /**
     * 返回设备当前的秒时间戳
     */
    public Long getCurrentSecondTime() {
        return mCureentSecondTime;
    }
}
