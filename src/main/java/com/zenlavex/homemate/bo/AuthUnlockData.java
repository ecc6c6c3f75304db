/*
 * Holds one authorisation record for unlocking through a door viewer: the device id, the phone
 * number, start time, duration value, status, a single-use marker and an unlock count, plus a
 * resend flag for the SMS. Two helpers turn the int flags into booleans, and an extra setter
 * overload accepts a boolean for the resend flag.
 */
package com.zenlavex.homemate.bo;

import java.io.Serializable;

/**
 * 猫眼授权开锁信息
 */
public class AuthUnlockData extends BaseBo implements Serializable {
    private int authorizedId;
    private String authorizedUnlockId;
    private String deviceId;//猫眼id
    private String phone;//手机号
    private int startTime;
    private int time;
    private int authorizeStatus;
    private int number;//1表示单次授权
    private int unlockNum;//开锁次数
    /** 0 不重发 1 重发 */
    private int isSmsResend;

    /**
     * Returns true only when number is exactly 1. Any other value, including 0 or 2, reads as not
     * single-use.
     */
    public boolean isAuthOnce() {
        return number == 1;
    }

    public int getAuthorizedId() {
        return authorizedId;
    }

    public String getAuthorizedUnlockId() {
        return authorizedUnlockId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getAuthorizeStatus() {
        return authorizeStatus;
    }

    public int getNumber() {
        return number;
    }

    public String getPhone() {
        return phone;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getTime() {
        return time;
    }

    public int getUnlockNum() {
        return unlockNum;
    }

    /**
     * Returns the raw stored int. isSmsResend below gives the boolean view of the same field.
     */
    public int getIsSmsResend() {
        return isSmsResend;
    }

    /**
     * Only the value 1 counts as resend. For example, 2 or -1 both return false here, although
     * getIsSmsResend still reports them unchanged.
     */
    public boolean isSmsResend() {
        return isSmsResend == 1;
    }

    public void setAuthorizeStatus(int authorizeStatus) {
        this.authorizeStatus = authorizeStatus;
    }

    public void setAuthorizedId(int authorizedId) {
        this.authorizedId = authorizedId;
    }

    public void setAuthorizedUnlockId(String authorizedUnlockId) {
        this.authorizedUnlockId = authorizedUnlockId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIsSmsResend(int isSmsResend) {
        this.isSmsResend = isSmsResend;
    }

    /**
     * Boolean overload of the setter: true stores 1 and false stores 0, so isSmsResend reads back
     * the same value that was passed in.
     */
    public void setIsSmsResend(boolean isResend) {
        this.isSmsResend = isResend ? 1 : 0;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setUnlockNum(int unlockNum) {
        this.unlockNum = unlockNum;
    }
}
