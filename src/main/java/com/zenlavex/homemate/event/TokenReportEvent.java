package com.zenlavex.homemate.event;


/**
 * The reply to command 83 that CommandResponseHandler posts on the EventBus: cmd, serial and result, with what its poster puts in.
 */
public class TokenReportEvent extends BaseEvent {
    public TokenReportEvent(int cmd, long serial, int result) {
        super(cmd, serial, result);
    }
}
