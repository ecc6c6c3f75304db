/*
 * Holds one infrared code entry as plain fields with getters and setters: numeric ids, frequency,
 * key type and format, the code strings, and the device ids it belongs to and is bound to. No
 * toString or equals is overridden here, so printing and comparing fall back to whatever BaseBo or
 * Object provides.
 */
package com.zenlavex.homemate.bo;

/**
 * Description:kk下属红外码
 */
public class KKIr extends BaseBo {
    private int rid;
    private int fid;
    private int freq;
    private String pluse;
    private String scode;

    /**
     * The accessors for this field and fName are spelled getfKey/setfKey and getfName/setfName,
     * with a lowercase f right after get and set, so callers must use those exact names.
     */
    private String fKey;
    private String fName;

    private String dcode;
    private int keyType;  //码的类型
    private int format;
    private String deviceId;

    /**
     * kkIrId identifies this entry. deviceId and bindDeviceId are two separate device references,
     * each set on its own, and nothing here keeps them in step.
     */
    private String kkIrId;
    private String bindDeviceId;

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getFreq() {
        return freq;
    }

    public void setFreq(int freq) {
        this.freq = freq;
    }

    public String getPluse() {
        return pluse;
    }

    public void setPluse(String pluse) {
        this.pluse = pluse;
    }

    public String getScode() {
        return scode;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }

    public String getfKey() {
        return fKey;
    }

    public void setfKey(String fKey) {
        this.fKey = fKey;
    }

    public String getDcode() {
        return dcode;
    }

    public void setDcode(String dcode) {
        this.dcode = dcode;
    }

    public int getKeyType() {
        return keyType;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getKkIrId() {
        return kkIrId;
    }

    public void setKkIrId(String kkIrId) {
        this.kkIrId = kkIrId;
    }

    public String getfName() {
        return fName;
    }

    public void setfName(String fName) {
        this.fName = fName;
    }

    public String getBindDeviceId() {
        return bindDeviceId;
    }

    public void setBindDeviceId(String bindDeviceId) {
        this.bindDeviceId = bindDeviceId;
    }

}
