package com.zenlavex.homemate.event;


/**
 * The reply to command 156 that CommandResponseHandler posts on the EventBus: cmd, serial and result, with what its poster puts in.
 */
public class ControllerProtectEvent extends BaseEvent {
    public ControllerProtectEvent(int cmd, long serial, String uid, int result) {
        super(cmd, serial, uid, result);
    }
}
