/*
 * Serializable record of one region entry: a country code, a phone code, a language label for that
 * phone code, and whether it is the current region. All four values must be passed to the only
 * constructor, and setters can change each one later.
 */
package com.velravik.video.sdk.platform.entity;

import java.io.Serializable;

/**
 * @hide
 */
public class CountryCode implements Serializable{
	/**
	 * A fixed serial version lets serialized instances still load after compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = 2529639019096427443L;
	private String countryCode;    //国家代码

    private String phoneCode;    //电话区号

    private String phoneCodeLan;    // 电话区号的语言表述

    private boolean isCurrent;    // 是否为当前区域

    public CountryCode(String mCountryCode, String mPhoneCode, String mPhoneCodeLan, boolean isCurrent) {
        this.countryCode = mCountryCode;
        this.phoneCode = mPhoneCode;
        this.phoneCodeLan = mPhoneCodeLan;
        this.isCurrent = isCurrent;
    }

    public void setCountryCode(String mCountryCode) {
        this.countryCode = mCountryCode;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public void setPhoneCode(String mPhoneCode) {
        this.phoneCode = mPhoneCode;
    }

    public String getPhoneCode() {
        return this.phoneCode;
    }

    public void setPhoneCodeLan(String phoneCodeLan) {
        this.phoneCodeLan = phoneCodeLan;
    }

    public String getPhoneCodeLan() {
        return this.phoneCodeLan;
    }

    public void setIsCurrent(boolean isCurrent) {
        this.isCurrent = isCurrent;
    }

    /**
     * Returns the flag given to the constructor or to setIsCurrent; nothing here stops several
     * entries from being marked current at once.
     */
    public boolean isCurrent() {
        return this.isCurrent;
    }
}
