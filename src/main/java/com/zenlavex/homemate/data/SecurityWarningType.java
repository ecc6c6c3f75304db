/*
 * Int codes for how an alarm is pushed: app notification only, or app notification plus a phone
 * call.
 */
package com.zenlavex.homemate.data;

/**
 * Description:推送报警方式
 */
public class SecurityWarningType {
    public final static int APP = 0;//发送App推送
    public final static int APP_AND_PHONE = 1;//发送App推送和拨打电话
}
