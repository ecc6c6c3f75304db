/*
 * Describes one sub-device entry: its id, main type, numeric sub type, control id, firmware file
 * id, carrier, name, note strings, and the MD5 string and sub id tied to agentCenter. The
 * constructor stores the ten arguments in declaration order, getters return the fields unchanged,
 * and toString prints them in that same order. No field is checked or derived.
 */
package com.gl;

import java.util.ArrayList;

/**
 * 子设备信息
 */
public final class SubDevInfo {

    /**
     * 子设备Id
     */
    public int mSubId;

    /**
     * 子设备主类型
     */
    public DeviceMainType mMainType;

    /**
     * 子设备子类型
     */
    public int mSubType;

    /**
     * 子设备控制码
     */
    public int mCtrlId;

    /**
     * 子升级文件固件ID
     */
    public int mFileId;

    /**
     * 子设备运营商类型
     */
    public CarrierType mCarrier;

    /**
     * 子设备名称
     */
    public String mName;

    /**
     * 子设备房间绑定
     */
    public ArrayList<String> mNotes;

    /**
     * agentCenter MD5字符串
     */
    public String mACMD5;

    /**
     * agentCenter子设备号
     */
    public int mACSubId;

    /**
     * subType, ctrlId and fileId are adjacent ints, as are the outer subId and ACSubId, so a
     * swapped argument compiles and goes into the wrong field. Null is accepted for mainType,
     * carrier, name, notes and ACMD5.
     */
    public SubDevInfo(int subId, DeviceMainType mainType, int subType, int ctrlId, int fileId, CarrierType carrier, String name, ArrayList<String> notes, String ACMD5, int ACSubId) {
        this.mSubId = subId;
        this.mMainType = mainType;
        this.mSubType = subType;
        this.mCtrlId = ctrlId;
        this.mFileId = fileId;
        this.mCarrier = carrier;
        this.mName = name;
        // The notes list is shared with the caller rather than copied.
        this.mNotes = notes;
        this.mACMD5 = ACMD5;
        this.mACSubId = ACSubId;
    }

    public int getSubId() {
        return mSubId;
    }

    public DeviceMainType getMainType() {
        return mMainType;
    }

    public int getSubType() {
        return mSubType;
    }

    public int getCtrlId() {
        return mCtrlId;
    }

    public int getFileId() {
        return mFileId;
    }

    public CarrierType getCarrier() {
        return mCarrier;
    }

    public String getName() {
        return mName;
    }

    public ArrayList<String> getNotes() {
        // Returns the stored list itself, so edits through it change this entry.
        return mNotes;
    }

    public String getACMD5() {
        return mACMD5;
    }

    public int getACSubId() {
        return mACSubId;
    }

    @Override
    public String toString() {
        // Null references print as "null" and mNotes prints as a bracketed list, e.g. "mNotes=[a,
        // b]".
        return "SubDevInfo{" +
                "mSubId=" + mSubId +
                ",mMainType=" + mMainType +
                ",mSubType=" + mSubType +
                ",mCtrlId=" + mCtrlId +
                ",mFileId=" + mFileId +
                ",mCarrier=" + mCarrier +
                ",mName=" + mName +
                ",mNotes=" + mNotes +
                ",mACMD5=" + mACMD5 +
                ",mACSubId=" + mACSubId +
                "}";
    }
}
