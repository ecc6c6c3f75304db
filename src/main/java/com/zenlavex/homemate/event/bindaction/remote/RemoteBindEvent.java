/*
 * Event carrying a RemoteBindEventAction and a uid, together with BaseEvent's direction, event id
 * and command.
 */
package com.zenlavex.homemate.event.bindaction.remote;

import com.zenlavex.homemate.event.BaseEvent;

/**
 * 定义一个remoteBind改变的事件（add、update、delete）
 */
@SuppressWarnings("serial")
public class RemoteBindEvent extends BaseEvent {
    private RemoteBindEventAction action;
    private String uid;

    public RemoteBindEvent(RemoteBindEventAction action, String uid, int direction, long eventId, int cmd) {
        super(direction, eventId, cmd);
        this.action = action;
        this.uid = uid;
    }

    public RemoteBindEventAction getAction() {
        return action;
    }

    @Override
    public String getUid() {
        return uid;
    }

    /**
     * action is the only field here that can change after construction.
     */
    public void setAction(RemoteBindEventAction action) {
        this.action = action;
    }

    @Override
    public String toString() {
        // Prints uid then action with no separator, then BaseEvent's text; uid u1 with ADD gives
        // uid='u1'action='ADD'} followed by the base string.
        return "RemoteBindEvent{" +
                "uid=\'" + uid + '\'' +
                "action=\'" + action + '\'' +
                "} " + super.toString();
    }
}
