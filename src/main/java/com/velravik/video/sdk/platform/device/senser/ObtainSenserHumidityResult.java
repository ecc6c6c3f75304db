/*
 * Carries a humidity request's outcome, tagged with the request id and the humidity command code.
 */
package com.velravik.video.sdk.platform.device.senser;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * 文件: ObtainSenserHumidityResult.java <br>
 * 描述: 获取传感器 的湿度返回结果
 */
public class ObtainSenserHumidityResult extends PlatformResult {

    private Double mHumidity = null;

    public ObtainSenserHumidityResult(int requestId) {
        super();
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.obtainSenserHumidity;
    }

    /**
     * Takes a primitive double, so a result built here never has a null humidity.
     */
    public ObtainSenserHumidityResult(int requestId, final double currentState) {
        this(requestId);
        mHumidity = currentState;
    }

    public Double getHumidity() {
        return mHumidity;
    }
}
