package com.zenlavex.homemate.event;


/**
 * The reply to command 50 that CommandResponseHandler posts on the EventBus: cmd, serial and result, with what its poster puts in.
 */
public class CheckSmsCodeEvent extends BaseEvent {
    public CheckSmsCodeEvent(int cmd, long serial, int result) {
        super(cmd, serial, result);
    }
}
