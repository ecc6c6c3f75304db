/*
 * Holds one kk device with its numeric fields, its root device id, an extension string, a type and
 * a list of infrared codes, each exposed through a getter and a setter.
 */
package com.zenlavex.homemate.bo;

import java.util.List;

/**
 * Description:kk设备类
 */

public class KKDevice extends BaseBo {

    private int rid;

    private int freq;

    private String kkDeviceId;

    private String deviceId;  //根设备ID

    /**
     * Marked transient, so default Java serialization skips it. The setter keeps the caller's list
     * reference, so later changes the caller makes to that list show up here.
     */
    private transient List<KKIr> kkIrList; //红外码列表

    private String exts;

    private int type;

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public int getFreq() {
        return freq;
    }

    public void setFreq(int freq) {
        this.freq = freq;
    }

    public String getKkDeviceId() {
        return kkDeviceId;
    }

    public void setKkDeviceId(String kkDeviceId) {
        this.kkDeviceId = kkDeviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public void setKkIrList(List<KKIr> kkIrList) {
        this.kkIrList = kkIrList;
    }

    public List<KKIr> getKkIrList() {
        return kkIrList;
    }

    public String getExts() {
        return exts;
    }

    public void setExts(String exts) {
        this.exts = exts;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
