package com.zenlavex.homemate.event.lock;

import com.zenlavex.homemate.event.BaseEvent;

/**
 * The reply to command 114 that CommandResponseHandler posts on the EventBus: cmd, serial and result, with what its poster puts in.
 */
public class AuthClearRecordEvent extends BaseEvent {
    public AuthClearRecordEvent(int cmd, long serial, String uid, int result) {
        super(cmd, serial, uid, result);
    }
}
