package com.zenlavex.homemate.event;


/**
 * The reply to command 118 that CommandResponseHandler posts on the EventBus: cmd, serial and result, with what its poster puts in.
 */
public class LevelDelayTimeEvent extends BaseEvent {
    public LevelDelayTimeEvent(int cmd, long serial, String uid, int result) {
        super(cmd, serial, uid, result);
    }
}
