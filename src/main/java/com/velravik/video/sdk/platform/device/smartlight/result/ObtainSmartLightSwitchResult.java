/*
 * Holds a queried light on/off state, tagged with its request id and the ObtainSmartLightSwitch
 * command.
 */
package com.velravik.video.sdk.platform.device.smartlight.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.Switch;

public class ObtainSmartLightSwitchResult extends PlatformResult {

    private Switch mSwitch;

    public ObtainSmartLightSwitchResult(int requestId) {
        super();
        this.reqCmd = PlatformCmd.ObtainSmartLightSwitch;
        this.requestId = requestId;
    }

    /**
     * The raw integer is converted with Switch.getSwitch. With the one-argument constructor, the
     * switch stays null.
     */
    public ObtainSmartLightSwitchResult(int requestId, int intResult) {
        this(requestId);
        mSwitch = Switch.getSwitch(intResult);
    }

    public Switch getCurrentSwitch() {
        return mSwitch;
    }
}
