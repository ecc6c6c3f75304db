package com.zenlavex.homemate.event;


/**
 * The reply to command 49 that CommandResponseHandler posts on the EventBus: cmd, serial and result, with what its poster puts in.
 */
public class GetSmsCodeEvent extends BaseEvent {
    public GetSmsCodeEvent(int cmd, long serial, int result) {
        super(cmd, serial, result);
    }
}
