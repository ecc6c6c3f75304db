/*
 * Response to the night-vision frequency query. It carries the reported frequency, tagged with the
 * request id and command constant.
 */
package com.velravik.video.sdk.platform.device.superdevice.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * 获取夜视 频率模式的响应
 */
public class ObtainNightModeFrequencyResult extends PlatformResult {

    private Integer mFrequency = null;

    public ObtainNightModeFrequencyResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.obtainNightModeFrequency;
    }

    /**
     * Takes a boxed Integer, so a null frequency passed here stays null, unlike sibling
     * constructors that accept an int.
     */
    public ObtainNightModeFrequencyResult(int requestId, Integer frequency) {
        this(requestId);
        this.mFrequency = frequency;
    }

    public Integer getFrequency() {
        return mFrequency;
    }
}
