/*
 * Plain public-field holder for four strings: time, period, action and devName.
 */
package com.sylarex.openSystemSdk.bean;

/**
 * des:界面跳转后携带的信息
 */

public class MessageInfo {
    public String time;
    public String period;
    public String action;
    public String devName;
}
