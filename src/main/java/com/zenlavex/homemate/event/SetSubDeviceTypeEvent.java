package com.zenlavex.homemate.event;


/**
 * The reply to command 218 that CommandResponseHandler posts on the EventBus: cmd, serial and result, with what its poster puts in.
 */
public class SetSubDeviceTypeEvent extends BaseEvent {
    public SetSubDeviceTypeEvent(int cmd, long serial, int result) {
        super(cmd, serial, result);
    }
}
