package com.zenlavex.homemate.event;


/**
 * The reply that CommandResponseHandler posts on the EventBus: cmd, serial and result, with what its poster puts in.
 */
public class ModifyTimerEvent extends BaseEvent {
    public ModifyTimerEvent(int cmd, long serial, int result) {
        super(cmd, serial, result);
    }
}
