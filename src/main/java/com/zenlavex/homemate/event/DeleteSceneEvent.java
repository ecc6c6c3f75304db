/*
 * Event for deleting a scene, pairing the device uid with the scene number beside the command,
 * serial and result passed to BaseEvent.
 */
package com.zenlavex.homemate.event;

/**
 * @ClassName: DeleteSceneEvent
 * @Description:删除情景
 */
public class DeleteSceneEvent extends BaseEvent {
    private String uid;
    private String sceneNo;

    public DeleteSceneEvent(String uid, String sceneNo, int command, long serial, int result) {
        super(command, serial, result);
        this.uid = uid;
        this.sceneNo = sceneNo;
    }

    public String getSceneNo() {
        return sceneNo;
    }

    /**
     * Returns this class's uid field, which only the constructor sets.
     */
    @Override
    public String getUid() {
        return uid;
    }

    /**
     * Prints sceneNo without quotes, then BaseEvent's own text.
     */
    @Override
    public String toString() {
        return "DeleteSceneEvent{" +
                "uid='" + uid + '\'' +
                ", sceneNo=" + sceneNo +
                "} " + super.toString();
    }
}
