/*
 * Serializable event that attaches an arbitrary tag object to the uid, MSN and command passed to
 * BaseEvent.
 */
package com.zenlavex.homemate.event;

import java.io.Serializable;

public class LoadEvent extends BaseEvent implements Serializable {
    /**
     * Returned unchanged by getTag; if the event is serialized, the tag must be serializable too.
     */
    protected Object tag;

    public LoadEvent(String uid, long MSN, int command, Object tag) {
        super(uid, MSN, command);
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    @Override
    public String toString() {
        return "LoadEvent{" +
                "tag=" + tag +
                "} " + super.toString();
    }
}
