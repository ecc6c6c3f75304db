package com.zenlavex.homemate.event;


/**
 * The reply to command 111 that CommandResponseHandler posts on the EventBus: cmd, serial and result, with what its poster puts in.
 */
public class DeleteCountdownEvent extends BaseEvent {
    public DeleteCountdownEvent(int cmd, long serial, int result) {
        super(cmd, serial, result);
    }
}
