/*
 * Result event that adds one read-only int, updateTimeSec, to the command, serial and result kept
 * by BaseEvent; uid stays null.
 */
package com.zenlavex.homemate.event;

public class ActivateCountdownEvent extends BaseEvent {
    private int updateTimeSec;

    public ActivateCountdownEvent(int cmd, long serial, int result, int updateTimeSec) {
        super(cmd, serial, result);
        this.updateTimeSec = updateTimeSec;
    }

    public int getUpdateTimeSec() {
        return updateTimeSec;
    }
}
