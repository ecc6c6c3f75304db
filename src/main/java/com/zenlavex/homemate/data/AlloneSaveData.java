/*
 * Serializable state of one controlled infrared device, convertible to and from a comma-separated
 * string. toString writes spType, spId, areaId, brandId and countryCode in that order, and setData
 * parses the same layout back. A country code missing from an older four-part string is taken from
 * CountryCodeCache, with "CN" as the fallback.
 */
package com.zenlavex.homemate.data;

import com.zenlavex.homemate.sharedPreferences.CountryCodeCache;
import com.zenlavex.homemate.util.StringUtil;

import java.io.Serializable;

/**
 * @Description 这个类是用来保存当前控制红外遥控设备的状态 用的是序列化
 */
public class AlloneSaveData implements Serializable {

    /**
     * An instance field, so it is serialized with each object.
     */
    private String DEFAULT_COUNTRY = "CN";
    /**
     * 面板类型 +区域码
     */
    private int spType = 0;
    /**
     * 外观编号
     */
    private int spId = 0;
    /**
     * 区域码
     */
    private int areaId = 0;

    /**
     * 遥控器品牌品牌
     */
    private int brandId = 0;

    /**
     * 国家码
     */
    private String countryCode;

    public int getAreaId() {
        return areaId;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getCountryCode() {
        // An unset country code reads as "CN".
        if (null == countryCode) {
            return DEFAULT_COUNTRY;
        } else {
            return countryCode;
        }
    }

    public int getSpId() {
        return spId;
    }

    public int getSpType() {
        return spType;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * A null string or fewer than four parts leaves every field unchanged, and a part that
     * StringUtil.isNumber rejects becomes 0. For example, "1,2,3,4,US" sets 1, 2, 3 and 4 plus
     * country US. Four parts take the cached country code or "CN", and six or more leave
     * countryCode as it was.
     */
    public void setData(String data) {
        if (data != null) {
            String[] str = data.split(",");
            if (str.length >= 4) {
                spType = StringUtil.isNumber(str[0]) ? Integer.parseInt(str[0]) : 0;
                spId = StringUtil.isNumber(str[1]) ? Integer.parseInt(str[1]) : 0;
                areaId = StringUtil.isNumber(str[2]) ? Integer.parseInt(str[2]) : 0;
                brandId = StringUtil.isNumber(str[3]) ? Integer.parseInt(str[3]) : 0;
                if (str.length == 4) {//为兼容老字符串
                    if (null != CountryCodeCache.getOneCountryCode()) {
                        countryCode = CountryCodeCache.getOneCountryCode();
                    } else {
                        countryCode = DEFAULT_COUNTRY;
                    }
                }
                if (str.length == 5) {//新数据
                    countryCode = str[4];
                }
            }
        }
    }

    public void setSpId(int spId) {
        this.spId = spId;
    }

    public void setSpType(int spType) {
        this.spType = spType;
    }

    @Override
    public String toString() {
        // A null countryCode is written as "null", which setData then reads back as a five-part
        // string with country "null".
        return spType + "," + spId + "," + areaId + "," + brandId + "," + countryCode;
    }
}
