package com.zenlavex.homemate.bo;


/**
 * The last message of each device (table messageLast).
 */
public class MessageLast extends BaseBo {
    private String deviceId;
    private int value2;
    private int value4;
    private String messageLastId;
    private String familyId;
    private String userId;
    private String text;
    private int readType;
    private int time;
    private int deviceType;
    private int value1;
    private int value3;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getValue2() {
        return value2;
    }

    public void setValue2(int value2) {
        this.value2 = value2;
    }

    public int getValue4() {
        return value4;
    }

    public void setValue4(int value4) {
        this.value4 = value4;
    }

    public String getMessageLastId() {
        return messageLastId;
    }

    public void setMessageLastId(String messageLastId) {
        this.messageLastId = messageLastId;
    }

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getReadType() {
        return readType;
    }

    public void setReadType(int readType) {
        this.readType = readType;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getValue1() {
        return value1;
    }

    public void setValue1(int value1) {
        this.value1 = value1;
    }

    public int getValue3() {
        return value3;
    }

    public void setValue3(int value3) {
        this.value3 = value3;
    }

    @Override
    public String toString() {
        return "MessageLast{" +
                "deviceId=" + deviceId +
                ", value2=" + value2 +
                ", value4=" + value4 +
                ", messageLastId=" + messageLastId +
                ", familyId=" + familyId +
                ", userId=" + userId +
                ", text=" + text +
                ", readType=" + readType +
                ", time=" + time +
                ", deviceType=" + deviceType +
                ", value1=" + value1 +
                ", value3=" + value3 +
                "}";
    }
}
