package com.zenlavex.homemate.event;


/**
 * The reply to command 31 that CommandResponseHandler posts on the EventBus: cmd, serial and result, with what its poster puts in.
 */
public class ResetEvent extends BaseEvent {
    public ResetEvent(int cmd, long serial, int result) {
        super(cmd, serial, result);
    }
}
