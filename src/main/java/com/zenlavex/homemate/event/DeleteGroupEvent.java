/*
 * Event for deleting a group, holding the device uid and the group id beside the command, serial
 * and result passed to BaseEvent.
 */
package com.zenlavex.homemate.event;

/**
 * @ClassName: DeleteGroupEvent
 * @Description:删除组事件
 */
public class DeleteGroupEvent extends BaseEvent {
    private String uid;
    private String groupId;

    public DeleteGroupEvent(String uid,String groupId, int command, long serial, int result) {
        super(command, serial, result);
        this.uid = uid;
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * Reads this class's own uid field, because the BaseEvent constructor called here receives no
     * uid.
     */
    @Override
    public String getUid() {
        return uid;
    }

    /**
     * Prints groupId without quotes, then appends BaseEvent's own text.
     */
    @Override
    public String toString() {
        return "DeleteGroupEvent{" +
                "uid='" + uid + '\'' +
                ", groupId=" + groupId +
                "} " + super.toString();
    }
}
