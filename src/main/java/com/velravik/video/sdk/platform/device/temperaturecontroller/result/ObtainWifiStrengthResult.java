/*
 * Carries the Wi-Fi signal strength from one reply as a raw integer, with no conversion or range
 * check.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class ObtainWifiStrengthResult extends PlatformResult{
    private Integer mStrength = null;
    public ObtainWifiStrengthResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.obtainWifiStrength;
    }

    /**
     * The strength is autoboxed, so a null from the getter means the result was built from the
     * request id alone.
     */
    public ObtainWifiStrengthResult(int requestId, int strength) {
        this(requestId);
        mStrength = strength;
    }

    /**
     * 获得设备WiFi信号强度
     *
     * @return 获得设备WiFi信号强度
     */
    public Integer getWifiStrength() {
        return mStrength;
    }
}
