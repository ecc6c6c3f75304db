/*
 * Holds a custom message payload's time, type, door lock record id, device id, authorized user id
 * and name, plus a door user and a timestamp string. Most of these fields are protected, so
 * subclasses and classes in the same package can read them directly.
 */
package com.zenlavex.homemate.bo;

import java.io.Serializable;

/**
 * Description:
 * <p/>
 * <p>实体：接收到自定义消息的payload数据实体类</p>
 */
public class PayloadData extends BaseBo implements Serializable {

    /**
     *  时间
     */
    protected int time;

    /**
     * 消息类型
     */
    protected int type;
    /**
     * 门锁记录ID
     */
    protected String doorLockRecordId;
    /**
     * 设备Id
     */
    protected String deviceId;

    protected int authorizedId;

    private String name;

    /**
     * doorUser and timestamp are transient, so default serialization skips them and they come back
     * null after deserializing.
     */
    private transient DoorUserData doorUser;
    private transient String timestamp;


    @Override
    public String toString() {
        // Shows only name, record id and device id; time, type, authorizedId and the transient
        // fields are left out.
        return "PayloadData{" +
                "name=" + name +
                ", doorLockRecordId=" + doorLockRecordId +
                ", deviceId=" + deviceId +
                "} " + super.toString();
    }

    public int getAuthorizedId() {
        return authorizedId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDoorLockRecordId() {
        return doorLockRecordId;
    }

    public DoorUserData getDoorUser() {
        return doorUser;
    }

    public String getName() {
        return name;
    }

    public int getTime() {
        return time;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    public void setAuthorizedId(int authorizedId) {
        this.authorizedId = authorizedId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDoorLockRecordId(String doorLockRecordId) {
        this.doorLockRecordId = doorLockRecordId;
    }

    public void setDoorUser(DoorUserData doorUser) {
        this.doorUser = doorUser;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * time is an int, unlike the long in InfoPushProgram, so values above Integer.MAX_VALUE cannot
     * be stored.
     */
    public void setTime(int time) {
        this.time = time;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }
}
