/*
 * Tells the UI the result of a password reset, passing only command, serial and result to the
 * base.
 */
package com.zenlavex.homemate.event;

/**
 * 用于把重置密码结果通知到UI层
 */
public class ResetPasswordEvent extends BaseEvent {

    /**
     * 重置密码针对的用户名
     */
    private String userName;

    public ResetPasswordEvent(int cmd, long serial, int result) {
        super(cmd, serial, result);
    }

    public String getUserName() {
        return userName;
    }
}
