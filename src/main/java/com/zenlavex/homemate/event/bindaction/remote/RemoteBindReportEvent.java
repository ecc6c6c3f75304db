/*
 * Carries, for one uid, the RemoteBind entries that succeeded and the BindFail entries that
 * failed, plus BaseEvent's direction, event id and command. All of them are set by the constructor
 * and have no setters.
 */
package com.zenlavex.homemate.event.bindaction.remote;

import com.zenlavex.homemate.bo.BindFail;
import com.zenlavex.homemate.bo.RemoteBind;
import com.zenlavex.homemate.event.BaseEvent;

import java.util.List;

public class RemoteBindReportEvent extends BaseEvent {
    private String uid;
    private List<RemoteBind> successBinds;//成功的绑定
    private List<BindFail> failBinds;//失败的绑定

    /**
     * successBinds comes before failBinds in the argument list, and neither list is checked, so
     * either may be null.
     */
    public RemoteBindReportEvent(String uid, int direction, long eventId, int cmd, List<RemoteBind> successBinds, List<BindFail> failBinds) {
        super(direction, eventId, cmd);
        this.uid = uid;
        this.successBinds = successBinds;
        this.failBinds = failBinds;
    }

    public List<BindFail> getFailBinds() {
        return failBinds;
    }

    public List<RemoteBind> getSuccessBinds() {
        return successBinds;
    }

    @Override
    public String getUid() {
        return uid;
    }


    @Override
    public String toString() {
        // Prints uid, then the successful and failed entries, then appends BaseEvent's toString.
        return "RemoteBindReportEvent{" +
                "uid='" + uid + '\'' +
                ", successBinds=" + successBinds +
                ", failBinds=" + failBinds +
                "} " + super.toString();
    }
}
