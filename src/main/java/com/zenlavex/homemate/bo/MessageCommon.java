package com.zenlavex.homemate.bo;


/**
 * A family's common message (table messageCommon).
 */
public class MessageCommon extends BaseBo {
    private String deviceId;
    private int deviceType;
    private String familyId;
    private int isPush;
    private String messageCommonId;
    private String params;
    private int readType;
    private int sequence;
    private String text;
    private int time;
    private String userId;
    private int value1;
    private int value2;
    private int value3;
    private int value4;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public int getIsPush() {
        return isPush;
    }

    public void setIsPush(int isPush) {
        this.isPush = isPush;
    }

    public String getMessageCommonId() {
        return messageCommonId;
    }

    public void setMessageCommonId(String messageCommonId) {
        this.messageCommonId = messageCommonId;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public int getReadType() {
        return readType;
    }

    public void setReadType(int readType) {
        this.readType = readType;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getValue1() {
        return value1;
    }

    public void setValue1(int value1) {
        this.value1 = value1;
    }

    public int getValue2() {
        return value2;
    }

    public void setValue2(int value2) {
        this.value2 = value2;
    }

    public int getValue3() {
        return value3;
    }

    public void setValue3(int value3) {
        this.value3 = value3;
    }

    public int getValue4() {
        return value4;
    }

    public void setValue4(int value4) {
        this.value4 = value4;
    }

    @Override
    public String toString() {
        return "MessageCommon{" +
                "deviceId=" + deviceId +
                ", deviceType=" + deviceType +
                ", familyId=" + familyId +
                ", isPush=" + isPush +
                ", messageCommonId=" + messageCommonId +
                ", params=" + params +
                ", readType=" + readType +
                ", sequence=" + sequence +
                ", text=" + text +
                ", time=" + time +
                ", userId=" + userId +
                ", value1=" + value1 +
                ", value2=" + value2 +
                ", value3=" + value3 +
                ", value4=" + value4 +
                "}";
    }
}
