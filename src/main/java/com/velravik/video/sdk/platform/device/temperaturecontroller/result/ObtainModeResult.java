/*
 * Wraps a mode reply, decoding the integer state into a Mode at construction so callers read a
 * typed value.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.Mode;

public class ObtainModeResult extends PlatformResult {
    /**
     * There is no initializer, but as an object field it still starts as null when only the
     * id-only constructor runs.
     */
    private Mode mCureentMode;
    public ObtainModeResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.obtainMode;
    }

    public ObtainModeResult(int requestId, int currentState) {
        this(requestId);
        mCureentMode = Mode.getMode(currentState);
    }

    /**
     * 获得当前模式
     *
     * @return 当前模式，非法值为null
     */
    public Mode getCurrentMode() {
        return mCureentMode;
    }
}
