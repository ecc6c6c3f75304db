/*
 * Response to the power-supply type query. It holds a PowerSituation, tagged with the request id
 * and command constant.
 */
package com.velravik.video.sdk.platform.device.superdevice.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.PowerSituation;

/**
 * 获取设备电源类型的对象
 */
public class ObtainPowerSituationResult extends PlatformResult {

    private PowerSituation mSituation;


    public ObtainPowerSituationResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.obtainPowerSituation;
    }

    /**
     * Unlike most sibling results, it receives an already-decoded enum, so the caller converts the
     * raw code with PowerSituation.getPowerSituation. An unknown code there arrives here as null.
     */
    public ObtainPowerSituationResult(int requestId, PowerSituation situation) {
        this(requestId);
        this.mSituation = situation;
    }

    public PowerSituation getPowerSituation() {
        return mSituation;
    }
}
