/*
 * Holds one CountryCode with the getCurrentCountryCode command and request id. The CountryCode
 * constructor chains to the id-only one so the command is set first. countryCode also stays
 * writable after construction.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.CountryCode;

/**
 * function : 获取当前国家代码的结果
 */

public class GetCurrentCountryCodesResult extends PlatformResult {

    private CountryCode countryCode;

    public GetCurrentCountryCodesResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getCurrentCountryCode;
    }

    public GetCurrentCountryCodesResult(int requestId, CountryCode countryCode) {
        this(requestId);
        this.countryCode = countryCode;
    }

    /**
     * Lets a result made with the id-only constructor receive its CountryCode later, or replace
     * one already stored.
     */
    public void setCountryCode(CountryCode countryCode) {
        this.countryCode = countryCode;
    }

    public CountryCode getCountryCode() {
        return countryCode;
    }
}
