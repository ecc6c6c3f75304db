package com.zenlavex.homemate.event;


/**
 * The reply to command 69 that CommandResponseHandler posts on the EventBus: cmd, serial and result, with what its poster puts in.
 */
public class CheckEmailCodeEvent extends BaseEvent {
    public CheckEmailCodeEvent(int cmd, long serial, int result) {
        super(cmd, serial, result);
    }
}
