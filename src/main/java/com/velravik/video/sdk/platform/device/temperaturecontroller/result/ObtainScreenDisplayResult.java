/*
 * Wraps a screen display reply: the two-argument constructor decodes the integer state into a
 * ScreenDisplay, and the getter returns that decoded value.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.ScreenDisplay;

public class ObtainScreenDisplayResult extends PlatformResult {
    /**
     * Starts as null by default, which is what the getter returns when the result was built from
     * the request id alone.
     */
    private ScreenDisplay mCureentDisplay;
    public ObtainScreenDisplayResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.obtainScreenDisplay;
    }

    public ObtainScreenDisplayResult(int requestId, int currentState) {
        this(requestId);
        mCureentDisplay = ScreenDisplay.getScreenDisplay(currentState);
    }

    /**
     * 获得当前屏幕显示内容
     *
     * @return 当前屏幕显示内容
     */
    public ScreenDisplay getCurrentScreenDisplay() {
        return mCureentDisplay;
    }
}
