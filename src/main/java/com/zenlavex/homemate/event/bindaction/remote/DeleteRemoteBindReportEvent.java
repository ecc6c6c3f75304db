/*
 * Carries, for one uid, a list of bind id strings and a list of BindFail entries, together with
 * BaseEvent's direction, event id and command.
 */
package com.zenlavex.homemate.event.bindaction.remote;

import com.zenlavex.homemate.bo.BindFail;
import com.zenlavex.homemate.event.BaseEvent;

import java.util.List;

public class DeleteRemoteBindReportEvent extends BaseEvent {
    private String uid;
    private List<String> bindIds;
    private List<BindFail> failBinds;//失败的绑定

    /**
     * Both lists are stored by reference without checks, so a null argument stays null and is
     * returned as null by its getter.
     */
    public DeleteRemoteBindReportEvent(String uid, int direction, long eventId, int cmd, List<String> bindIds, List<BindFail> failBinds) {
        super(direction, eventId, cmd);
        this.uid = uid;
        this.bindIds = bindIds;
        this.failBinds = failBinds;
    }

    public List<String> getBindIds() {
        return bindIds;
    }

    public List<BindFail> getFailBinds() {
        return failBinds;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String toString() {
        // Prints uid and both lists, then appends BaseEvent's toString.
        return "SceneBindReportEvent{" +
                "uid='" + uid + '\'' +
                ", bindIds=" + bindIds +
                ", failBinds=" + failBinds +
                "} " + super.toString();
    }
}
