/*
 * Holds one device record: ids, name, types, room, zone, company, network address, endpoint,
 * profile, IR device id, version and model, plus several transient display flags. equals compares
 * most identifying and descriptive fields to decide whether two records differ. toString builds a
 * detailed line that includes the update time formatted through DateUtil.
 */
package com.zenlavex.homemate.bo;

import com.zenlavex.homemate.util.DateUtil;
import com.zenlavex.homemate.util.StringUtil;

/**
 * 设备信息实体类<br>
 *
 */
public class Device extends BaseBo {

    private String deviceId;
    private String deviceName;
    private int appDeviceId;
    private int deviceType;
    private int subDeviceType;
    private String roomId;
    private String company;
    /**
     * Compared in equals but, unlike the other strings, not replaced by "" when null.
     */
    private String extAddr;
    private int endpoint;
    private int profileID;
    /**
     * transient, so Java serialization does not write it and Gson skips it by default. It is still
     * compared in equals, so a restored copy reads 0 here.
     */
    private transient int commonFlag;
    private String irDeviceId;
    /**
     * 该设备下的开关位置
     */
    private transient int sequence;
    private String version;
    /**
     * Starts as "" rather than null. equals also resets it to "" if a setter stored null.
     */
    private String model = "";

    /**
     * 保存提醒标志
     */
    private transient int saveReminderFlag;

    /**
     * 该设备所在的区域ID
     */
    private int zoneId;

    /**
     * Returns false for null. Any other argument is cast straight to Device, so an object of
     * another type throws ClassCastException. Before comparing, it rewrites null deviceId,
     * deviceName, roomId, irDeviceId, company and model to "" on this object only, so calling
     * equals changes this instance. subDeviceType, version, sequence and the BaseBo fields are not
     * compared.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        Device another = (Device) o;
        if (deviceId == null) {
            deviceId = "";
        }
        if (deviceName == null) {
            deviceName = "";
        }
        if (roomId == null) {
            roomId = "";
        }
        if (irDeviceId == null) {
            irDeviceId = "";
        }
        if (company == null) {
            company = "";
        }
        if (model == null) {
            model = "";
        }
        return StringUtil.isTextEqual(deviceId, another.getDeviceId())
                && StringUtil.isTextEqual(extAddr, another.getExtAddr())
                && StringUtil.isTextEqual(deviceName, another.getDeviceName())
                && StringUtil.isTextEqual(roomId, another.getRoomId())
                && StringUtil.isTextEqual(irDeviceId, another.getIrDeviceId())
                && StringUtil.isTextEqual(company, another.getCompany())
                && StringUtil.isTextEqual(model, another.getModel())
                && endpoint == another.getEndpoint()
                && profileID == another.getProfileID()
                && appDeviceId == another.getAppDeviceId()
                && deviceType == another.getDeviceType()//设备类型发生变化时，也要提示
                && zoneId == another.getZoneId()
                && commonFlag == another.getCommonFlag()
                && saveReminderFlag == another.getSaveReminderFalg();
    }

    public int getAppDeviceId() {
        return appDeviceId;
    }

    public int getCommonFlag() {
        return commonFlag;
    }

    public String getCompany() {
        return company;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getEndpoint() {
        return endpoint;
    }

    public String getExtAddr() {
        return extAddr;
    }

    public String getIrDeviceId() {
        return irDeviceId;
    }

    public String getModel() {
        return model;
    }

    public int getProfileID() {
        return profileID;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * Returns saveReminderFlag; use the method name as it is spelled.
     */
    public int getSaveReminderFalg() {
        return saveReminderFlag;
    }

    public int getSequence() {
        return sequence;
    }

    public int getSubDeviceType() {
        return subDeviceType;
    }

    public String getVersion() {
        return version;
    }

    /**
     * 获取设备所在的区域ID
     *
     * @return int
     */
    public int getZoneId() {
        return zoneId;
    }

    public void setAppDeviceId(int appDeviceId) {
        this.appDeviceId = appDeviceId;
    }

    public void setCommonFlag(int commonFlag) {
        this.commonFlag = commonFlag;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setEndpoint(int endpoint) {
        this.endpoint = endpoint;
    }

    public void setExtAddr(String extAddr) {
        this.extAddr = extAddr;
    }

    public void setIrDeviceId(String irDeviceId) {
        this.irDeviceId = irDeviceId;
    }

    public void setModel(String model) {
        this.model = model;
    }


    public void setProfileID(int profileID) {
        this.profileID = profileID;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Writes to saveReminderFlag despite the spelling of the method and parameter names.
     */
    public void setSaveReminderFalg(int saveReminderFalg) {
        this.saveReminderFlag = saveReminderFalg;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setSubDeviceType(int subDeviceType) {
        this.subDeviceType = subDeviceType;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * 设置设备所在的区域ID
     *
     * @param zoneId 区域ID
     */
    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    /**
     * Calls getUpdateTime twice, once for the number and once for the formatted date. It therefore
     * shares its side effect of writing "0" into an empty updateTime, and it throws if updateTime
     * is non-numeric text without ':' or '-'.
     */
    @Override
    public String toString() {
        return "Device{" +
                "uid=" + getUid() +
                ", deviceName=" + deviceName +
                ", deviceId=" + deviceId +
                ", appDeviceId=" + appDeviceId +
                ", deviceType=" + deviceType +
                ", roomId=" + roomId +
                ", company='" + company + '\'' +
                ", delFlag=" + getDelFlag() +
                ", extAddr='" + extAddr + '\'' +
                ", endpoint=" + endpoint +
                ", irDeviceId=" + irDeviceId +
                ", sequence=" + sequence +
                ", version=" + version +
                ", model='" + model + '\'' +
                ", updateTime=" + getUpdateTime() + "(" + DateUtil.millisecondToDateString(getUpdateTime()) + ")" +
                ", userName=" + getUserName() +
                '}' + " ";
    }
}
