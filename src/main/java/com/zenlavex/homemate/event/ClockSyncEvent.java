package com.zenlavex.homemate.event;


/**
 * The reply to command 47 that CommandResponseHandler posts on the EventBus: cmd, serial and result, with what its poster puts in.
 */
public class ClockSyncEvent extends BaseEvent {
    private String uid;

    public ClockSyncEvent(int cmd, long serial, int result, String uid) {
        super(cmd, serial, result);
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
