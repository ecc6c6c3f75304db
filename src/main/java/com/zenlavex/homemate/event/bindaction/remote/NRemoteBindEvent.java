/*
 * Event built from an existing BaseEvent, passed to the BaseEvent constructor, plus one of three
 * payloads: a RemoteBind, a RemoteBind with an id to delete, or only a remote bind id. Any field
 * the chosen constructor does not set stays null, so callers must know which form was used before
 * reading a getter.
 */
package com.zenlavex.homemate.event.bindaction.remote;

import com.zenlavex.homemate.bo.RemoteBind;
import com.zenlavex.homemate.event.BaseEvent;

public class NRemoteBindEvent extends BaseEvent {
    private RemoteBind remoteBind;
    private String deleteRemoteBindId;
    private String remoteBindId;

    public NRemoteBindEvent(BaseEvent baseEvent, RemoteBind remoteBind) {
        super(baseEvent);
        this.remoteBind = remoteBind;
    }

    public NRemoteBindEvent(BaseEvent baseEvent, RemoteBind remoteBind, String deleteRemoteBindId) {
        super(baseEvent);
        this.remoteBind = remoteBind;
        this.deleteRemoteBindId = deleteRemoteBindId;
    }

    public NRemoteBindEvent(BaseEvent baseEvent, String remoteBindId) {
        super(baseEvent);
        this.remoteBindId = remoteBindId;
    }

    public String getDeleteRemoteBindId() {
        return deleteRemoteBindId;
    }

    public RemoteBind getRemoteBind() {
        return remoteBind;
    }

    public String getRemoteBindId() {
        return remoteBindId;
    }

    /**
     * Returns the uid field inherited from BaseEvent, since this class declares no uid of its own.
     */
    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String toString() {
        // Prints only uid and the base fields; none of the bind payload appears.
        return "NRemoteBindEvent{" +
                "uid=\'" + uid + '\'' +
                "} " + super.toString();
    }
}
