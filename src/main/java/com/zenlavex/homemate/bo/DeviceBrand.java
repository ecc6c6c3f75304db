/*
 * Holds one infrared brand entry: brand id and name, language, the IR device type, a brand type
 * and a sequence number. Timestamps and delete state come from BaseBo, and the accessors are plain
 * getters and setters.
 */
package com.zenlavex.homemate.bo;

/***
 * 红外品牌实体类
 *
 */
public class DeviceBrand extends BaseBo {

    /**
     * 红外品牌id
     */
    private String brandId;
    /**
     * 品牌名称
     */
    private String brandName;
    /**
     * 语言
     */
    private String language;
    /**
     * 红外设备类型
     */
    private int deviceType;
    /**
     * 品牌类型(1:系统  2:用户)
     */
    private int brandType;
    /**
     * 序号
     */
    private int sequence;


    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    /**
     * Returns whatever int was stored; nothing limits it to the two documented brand types.
     */
    public int getBrandType() {
        return brandType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * The sequence is only stored here; this class does no sorting by it.
     */
    public int getSequence() {
        return sequence;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBrandType(int brandType) {
        this.brandType = brandType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }


}
