package com.zenlavex.homemate.event;


/**
 * The reply to command 178/95 that CommandResponseHandler posts on the EventBus: cmd, serial and result, with what its poster puts in.
 */
public class FamilyMemberResponseEvent extends BaseEvent {
    public FamilyMemberResponseEvent(int cmd, long serial, int result) {
        super(cmd, serial, result);
    }
}
