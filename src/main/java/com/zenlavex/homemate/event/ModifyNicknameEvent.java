/*
 * Carries the result of a nickname change to listeners, passing only command, serial and result to
 * the base event.
 */
package com.zenlavex.homemate.event;

/**
 * 更改昵称事件，将更改昵称结果消息共享给各个监听者
 *
 */
public class ModifyNicknameEvent extends BaseEvent {

    
    /** 用户账号 */
    private String userName;
    
    public ModifyNicknameEvent(int cmd, long serial, int result) {
        super(cmd, serial, result);
    }

    public String getUserName() {
        return userName;
    }

}
