/*
 * Holds a queried brightness value tagged with its request id and the ObtainBrightness command.
 * The value is boxed and stays null unless the two-argument constructor supplied it.
 */
package com.velravik.video.sdk.platform.device.smartlight.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class ObtainBrightnessResult extends PlatformResult {

    private Integer mBightness;

    public ObtainBrightnessResult(int requestId) {
        super();
        this.reqCmd = PlatformCmd.ObtainBrightness;
        this.requestId = requestId;
    }

    public ObtainBrightnessResult(int requestId, int iAfter) {
        this(requestId);
        mBightness = iAfter;
    }

    public Integer getCurrentBightness() {
        return mBightness;
    }
}
