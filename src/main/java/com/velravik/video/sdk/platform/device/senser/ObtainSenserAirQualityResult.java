/*
 * Holds the outcome of an air-quality request: a quality value and ten scaled readings, all null
 * unless the full constructor filled them. Both constructors tag the result with the request id
 * and the air-quality command code.
 */
package com.velravik.video.sdk.platform.device.senser;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * 文件: ObtainSenserAirQualityResult.java <br>
 * 描述: 获取传感器 的气质结果
 */
public class ObtainSenserAirQualityResult extends PlatformResult {


    /**
     * Null on fallback and failure results; when decoded it is the unscaled value at reply index
     * 1.
     */
    private Integer mAirQuality = null;

    /**
     * These readings are already scaled by the reply's power-of-ten exponent and stay null when
     * nothing was decoded.
     */
    private Double mPM10 = null;
    private Double mPM25 = null;
    private Double mNO2 = null;
    private Double mSO2 = null;
    private Double mO3 = null;
    private Double mCO = null;
    private Double mCO2 = null;
    private Double mHCHO = null;
    private Double mTemperature = null;
    private Double mHumidity = null;


    public ObtainSenserAirQualityResult(int requestId) {
        super();
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.obtainSenserAirQuality;
    }

    /**
     * Chains to the id-only constructor so requestId and reqCmd are set first; argument order must
     * match the decoder's call, PM10 before PM2.5 and temperature before humidity.
     */
    public ObtainSenserAirQualityResult(int requestId, Integer airQuality, Double pM10, Double pM25, Double nO2, Double sO2, Double o3, Double cO, Double cO2, Double hCHO, Double temperature, Double humidity) {
        this(requestId);
        mAirQuality = airQuality;
        mPM10 = pM10;
        mPM25 = pM25;
        mNO2 = nO2;
        mSO2 = sO2;
        mO3 = o3;
        mCO = cO;
        mCO2 = cO2;
        mHCHO = hCHO;
        mTemperature = temperature;
        mHumidity = humidity;
    }

    public Integer getAirQuality() {
        return mAirQuality;
    }

    public Double getPM10() {
        return mPM10;
    }

    public Double getPM25() {
        return mPM25;
    }

    public Double getNO2() {
        return mNO2;
    }

    public Double getSO2() {
        return mSO2;
    }

    public Double getO3() {
        return mO3;
    }

    public Double getCO() {
        return mCO;
    }

    public Double getCO2() {
        return mCO2;
    }

    public Double getHCHO() {
        return mHCHO;
    }

    public Double getTemperature() {
        return mTemperature;
    }

    public Double getHumidity() {
        return mHumidity;
    }
}
