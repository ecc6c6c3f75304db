package com.zenlavex.homemate.event.family;

import com.zenlavex.homemate.event.BaseEvent;

/**
 * The reply to command 231 that CommandResponseHandler posts on the EventBus: cmd, serial and result, with what its poster puts in.
 */
public class ModifyAdminAuthroityEvent extends BaseEvent {
    public ModifyAdminAuthroityEvent(int cmd, long serial, int result) {
        super(cmd, serial, result);
    }
}
