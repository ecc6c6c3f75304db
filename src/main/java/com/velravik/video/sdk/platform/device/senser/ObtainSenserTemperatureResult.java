/*
 * Carries a temperature request's outcome, tagged with the request id and the temperature command
 * code.
 */
package com.velravik.video.sdk.platform.device.senser;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * 文件: ObtainSenserTemperatureResult.java <br>
 * 描述: 获取传感器 的 温度 返回结果
 */
public class ObtainSenserTemperatureResult extends PlatformResult {

    /**
     * Stays null when built by the id-only constructor, as on fallback and failure paths.
     */
    private Double mCureentTemperature = null;

    public ObtainSenserTemperatureResult(int requestId) {
        super();
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.obtainSenserTemperature;
    }

    /**
     * Takes a primitive double, so this constructor never leaves the temperature null.
     */
    public ObtainSenserTemperatureResult(int requestId, final double currentState) {
        this(requestId);
        mCureentTemperature = currentState;
    }

    public Double getCurrentTemperature() {
        return mCureentTemperature;
    }
}
