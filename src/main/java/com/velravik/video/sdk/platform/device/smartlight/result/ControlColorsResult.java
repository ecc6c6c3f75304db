/*
 * Holds the reply to a colour-control command, pairing the converted outcome code with the area
 * and the red, green and blue values the device reported. The short constructor only stamps the
 * request id and the ControlColors command. The long one chains to it before filling the fields.
 */
package com.velravik.video.sdk.platform.device.smartlight.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;

public class ControlColorsResult extends PlatformResult {
    private CmdResult mCmdResult;
    /**
     * All four values are boxed Integers and stay null when only the request-id constructor is
     * used.
     */
    private Integer mAreaValue;
    private Integer mAedValue;
    private Integer mGreenValue;
    private Integer mBlueValue;

    public ControlColorsResult(int requestId) {
        super();
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.ControlColors;
    }

    public ControlColorsResult(int requestId, int result, int area, int red, int green, int blue) {
        this(requestId);
        // The raw result integer is mapped through CmdResult.getCmdResult, while area and colour
        // values are stored unchanged.
        mCmdResult = CmdResult.getCmdResult(result);
        mAreaValue = area;
        mAedValue = red;
        mGreenValue = green;
        mBlueValue = blue;
    }

    public CmdResult getCmdResult() {
        return mCmdResult;
    }

    public Integer getAreaValue() {
        return mAreaValue;
    }

    public Integer getRedValue() {
        return mAedValue;
    }

    public Integer getGreenValue() {
        return mGreenValue;
    }

    public Integer getBlueValue() {
        return mBlueValue;
    }
}
