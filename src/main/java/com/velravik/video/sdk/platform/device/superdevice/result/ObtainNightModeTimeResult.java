/*
 * Response to the night-vision time window query. It carries the start and end times reported by
 * the device, tagged with the request id and command constant.
 */
package com.velravik.video.sdk.platform.device.superdevice.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * 获取夜视时间段的响应
 */
public class ObtainNightModeTimeResult extends PlatformResult {

    private Integer mStartTime = null;
    private Integer mEndTime = null;

    public ObtainNightModeTimeResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.obtainNightModeTime;
    }

    /**
     * Both times are boxed and stored unchecked, so either may be null and no ordering between
     * them is enforced.
     */
    public ObtainNightModeTimeResult(int requestId, Integer startTime, Integer endTime) {
        this(requestId);
        this.mStartTime = startTime;
        this.mEndTime = endTime;
    }

    public Integer getStartTime() {
        return mStartTime;
    }

    public Integer getEndTime() {
        return mEndTime;
    }
}
