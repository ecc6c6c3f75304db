/*
 * Response to the night-vision mode query. It decodes the device's numeric mode into a NightMode
 * and tags it with the request id and command constant.
 */
package com.velravik.video.sdk.platform.device.superdevice.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.NightMode;

/**
 * 获取夜视模式的响应
 */
public class ObtainNightModeResult extends PlatformResult {

    private NightMode mCurrentMode = null;

    public ObtainNightModeResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.obtainNightMode;
    }

    /**
     * 1 becomes OPEN and 0 becomes CLOSE; any other code stores null.
     */
    public ObtainNightModeResult(int requestId, int currentMode) {
        this(requestId);
        this.mCurrentMode = NightMode.getNightMode(currentMode);
    }

    public NightMode getCurrentNightMode() {
        return mCurrentMode;
    }
}
