package com.zenlavex.homemate.event;


/**
 * The reply to command 67 that CommandResponseHandler posts on the EventBus: cmd, serial and result, with what its poster puts in.
 */
public class UserBindEvent extends BaseEvent {
    public UserBindEvent(int cmd, long serial, int result) {
        super(cmd, serial, result);
    }
}
