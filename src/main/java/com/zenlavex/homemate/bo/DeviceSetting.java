/*
 * Carries one device setting as a device ID, a parameter ID, an integer parameter type and a text
 * value. Every value is kept as a string. isEnable reads a boolean-type value as true when it is
 * "1" or "true" in any letter case. uid and userName are held in this class's own transient fields
 * through overridden accessors.
 */
package com.zenlavex.homemate.bo;

import java.io.Serializable;

/**
 * Description:设备的设置参数<br>
 */

public class DeviceSetting extends BaseBo implements Serializable {
    /**
     * 设备ID
     */
    private String deviceId;
    /**
     * 参数id
     */
    private String paramId;
    /**
     * 参数类型
     */
    private int paramType;
    /**
     * 参数的值
     */
    private String paramValue;

    /**
     * Transient, so Java serialization of a setting leaves uid and userName out, and both read
     * null after deserialization.
     */
    private transient String uid;

    private transient String userName;

    public enum ParmType {
        KEEP, BOOL, INT, FLOAT, TEXT, BINARY, JSON, CUSTOM;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getParamId() {
        return paramId;
    }

    public int getParamType() {
        return paramType;
    }

    public String getParamValue() {
        return paramValue;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    /**
     * 是否可用(于那些参数类型为布尔类型)
     *
     * @return 是否可用
     */
    public boolean isEnable() {
        // paramValue must be set before this call. For example, "TRUE" gives true, while "0",
        // "yes" or "" give false.
        return paramValue.equalsIgnoreCase("1") || paramValue.equalsIgnoreCase("true");
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setParamId(String paramId) {
        this.paramId = paramId;
    }

    public void setParamType(int paramType) {
        this.paramType = paramType;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public void setUserName(String userName) {
        this.userName = userName;
    }

}
