/*
 * Stand-in for the Kookong infrared code library (a vendor cloud, not served by any registry):
 * only the members the homemate SDK calls.
 */
package com.hzy.tvmao.model.db.bean;

/**
 * A TV channel.
 */
public class ChannelInfo {
    public int channelId;
    public short isHd;
    public String countryId;
    public String name;
    public String logo;
    public String llogo;
    public String pulse;
}
