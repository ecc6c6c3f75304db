package com.zenlavex.homemate.event;


/**
 * The reply to command 12 that CommandResponseHandler posts on the EventBus: cmd, serial and result, with what its poster puts in.
 */
public class DeleteFloorEvent extends BaseEvent {
    private String floorId;

    public DeleteFloorEvent(int cmd, long serial, int result, String floorId) {
        super(cmd, serial, result);
        this.floorId = floorId;
    }

    public String getFloorId() {
        return floorId;
    }
}
