/*
 * Sends a registration result to the UI, adding the new user's id to the base command, serial and
 * result.
 */
package com.zenlavex.homemate.event;

/**
 * 用于把注册结果通知到UI层
 * 
 */
public class RegisterEvent extends BaseEvent {

    private String userId;

    public RegisterEvent(int cmd, long serial, int result, String userId) {
        super(cmd, serial, result);
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
