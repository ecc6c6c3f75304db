/*
 * Event reporting the outcome of deleting a timing group, pairing the command, serial and result
 * given to BaseEvent with the id of that group.
 */
package com.zenlavex.homemate.event;

/**
 * 删除生效定时组事件
 */

public class DeleteActivateTimingGroupEvent extends BaseEvent {
    /**
     * Can be replaced through the setter after construction.
     */
    private String timingGroupId;

    public DeleteActivateTimingGroupEvent(int command, long serial, int result, String timingGroupId) {
        super(command, serial, result);
        this.timingGroupId = timingGroupId;
    }

    public String getTimingGroupId() {
        return timingGroupId;
    }

    public void setTimingGroupId(String timingGroupId) {
        this.timingGroupId = timingGroupId;
    }
}
