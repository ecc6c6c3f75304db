package com.zenlavex.homemate.event;


/**
 * The reply to command 68 that CommandResponseHandler posts on the EventBus: cmd, serial and result, with what its poster puts in.
 */
public class GetEmailCodeEvent extends BaseEvent {
    public GetEmailCodeEvent(int cmd, long serial, int result) {
        super(cmd, serial, result);
    }
}
