/*
 * Holds a queried colour reading for one area, tagged with its request id and the ObtainColors
 * command. Unlike the control variant, it carries no outcome code.
 */
package com.velravik.video.sdk.platform.device.smartlight.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class ObtainColorsResult extends PlatformResult {
    private Integer areaValue;
    private Integer redValue;
    private Integer greenValue;
    private Integer blueValue;

    public ObtainColorsResult(int requestId) {
        super();
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.ObtainColors;
    }

    /**
     * Chains to the request-id constructor first, so the command tag is set before the area and
     * channel values are stored. With the short constructor alone, every getter returns null.
     */
    public ObtainColorsResult(int requestId, int area, int red, int green, int blue) {
        this(requestId);
        areaValue = area;
        redValue = red;
        greenValue = green;
        blueValue = blue;
    }

    public Integer getAreaValue() {
        return areaValue;
    }

    public Integer getRedValue() {
        return redValue;
    }

    public Integer getGreenValue() {
        return greenValue;
    }

    public Integer getBlueValue() {
        return blueValue;
    }

}
