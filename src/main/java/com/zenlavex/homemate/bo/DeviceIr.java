/*
 * Holds one infrared key for a device: its ids, command, key name, send address, length and code
 * data. The code is stored as text and converted through StringUtil on every get and set, so the
 * field keeps the string form while callers work with bytes.
 */
package com.zenlavex.homemate.bo;

import com.zenlavex.homemate.util.StringUtil;

/**
 * 红外设备实体类
 *
 */

public class DeviceIr extends BaseBo {

    /**
     * 设备红外id
     */
    private String deviceIrId;
    /**
     * 设备id
     */
    private String deviceId;
    /**
     * 命令
     */
    private String order;
    /**
     * 按键名称
     */
    private String keyName;
    /**
     * 发码地址
     */
    private String deviceAddress;
    /**
     * 长度
     */
    private int length;
    /**
     * 发码
     */
    private String ir;

    /**
     * Reads the field named order; the getCommand/setCommand pair is the only access to it.
     */
    public String getCommand() {
        return order;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceIrId() {
        return deviceIrId;
    }

    /**
     * Converts the stored text back to bytes through StringUtil.hexStringToBytes on every call.
     */
    public byte[] getIr() {
        return StringUtil.hexStringToBytes(ir);
    }

    public String getKeyName() {
        return keyName;
    }

    public int getLength() {
        return length;
    }

    public void setCommand(String command) {
        this.order = command;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceIrId(String deviceIrId) {
        this.deviceIrId = deviceIrId;
    }

    /**
     * Stores the bytes as the text form from StringUtil.bytesToHexString; that stored text is what
     * toString prints.
     */
    public void setIr(byte[] ir) {
        this.ir = StringUtil.bytesToHexString(ir);
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setLength(int length) {
        this.length = length;
    }

    /**
     * Shows the IR code as its stored text and appends BaseBo's toString.
     */
    @Override
    public String toString() {
        return "DeviceIr{" +
                "deviceIrId=" + deviceIrId +
                ", deviceId=" + deviceId +
                ", command='" + order + '\'' +
                ", keyName='" + keyName + '\'' +
                ", deviceAddress='" + deviceAddress + '\'' +
                ", length=" + length +
                ", ir=" + ir +
                "} " + super.toString();
    }
}
