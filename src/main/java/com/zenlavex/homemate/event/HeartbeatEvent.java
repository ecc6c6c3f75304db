package com.zenlavex.homemate.event;


/**
 * The reply to command 32 that CommandResponseHandler posts on the EventBus: cmd, serial and result, with what its poster puts in.
 */
public class HeartbeatEvent extends BaseEvent {
    private String currentUid;

    public HeartbeatEvent(int cmd, long serial, int result, String currentUid) {
        super(cmd, serial, result);
        this.currentUid = currentUid;
    }

    public String getCurrentUid() {
        return currentUid;
    }
}
