package com.zenlavex.homemate.event;


/**
 * The reply to command 126 that CommandResponseHandler posts on the EventBus: cmd, serial and result, with what its poster puts in.
 */
public class ThirdUnbindEvent extends BaseEvent {
    public ThirdUnbindEvent(int cmd, long serial, int result) {
        super(cmd, serial, result);
    }
}
