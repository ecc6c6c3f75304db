/*
 * Response to the time-mode query. It decodes the device's numeric season into a TimeSeason and
 * tags it with the request id and command constant.
 */
package com.velravik.video.sdk.platform.device.superdevice.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.TimeSeason;

/**
 * 获取设备时间模式的命令响应
 */
public class ObtainTimeSeasonResult extends PlatformResult {

    private TimeSeason mCurrentTimeSeason = null;

    public ObtainTimeSeasonResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.obtainTimeSeason;
    }

    public ObtainTimeSeasonResult(int requestId, int currentTimeSeason) {
        this(requestId);
        // 0, 1 and 2 map to NONE, SUMMER and WINTER; any other code leaves the season null.
        this.mCurrentTimeSeason = TimeSeason.getTimeSeason(currentTimeSeason);
    }

    public TimeSeason getCurrentTimeSeason() {
        return mCurrentTimeSeason;
    }
}
