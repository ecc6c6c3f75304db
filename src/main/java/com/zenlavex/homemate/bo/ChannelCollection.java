/*
 * Holds one favourite channel entry: the collection id, the device id, the numeric channel id, an
 * int HD marker and a country id. Timestamps and delete state come from BaseBo, and all accessors
 * are plain getters and setters.
 */
package com.zenlavex.homemate.bo;

/**
 * ChannelCollection 频道收藏夹类
 *
 */
public class ChannelCollection extends BaseBo {
    private String channelCollectionId;
    /**
     * 设备ID
     */
    private String deviceId;
    /**
     * 频道ID
     */
    private int channelId;

    private int isHd;

    /**
     * 所属国家
     */
    private String countryId;

    public String getChannelCollectionId() {
        return channelCollectionId;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Returns the raw int; no boolean helper exists here, so callers compare the value themselves.
     */
    public int getIsHd() {
        return isHd;
    }

    public void setChannelCollectionId(String channelCollectionId) {
        this.channelCollectionId = channelCollectionId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIsHd(int isHd) {
        this.isHd = isHd;
    }
}
