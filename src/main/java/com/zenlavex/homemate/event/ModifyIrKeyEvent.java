package com.zenlavex.homemate.event;


/**
 * The reply to command 64 that CommandResponseHandler posts on the EventBus: cmd, serial and result, with what its poster puts in.
 */
public class ModifyIrKeyEvent extends BaseEvent {
    public ModifyIrKeyEvent(int cmd, long serial, int result) {
        super(cmd, serial, result);
    }
}
