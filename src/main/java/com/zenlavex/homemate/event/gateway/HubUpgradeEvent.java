/*
 * Describes a hub upgrade with an upgrade status and an optional list of per-hub states. One
 * constructor takes a caller-chosen cmd; the other always sets cmd to 142.
 */
package com.zenlavex.homemate.event.gateway;

import com.zenlavex.homemate.event.BaseEvent;

import java.io.Serializable;
import java.util.List;

/** 主机升级事件 */
public class HubUpgradeEvent extends BaseEvent implements Serializable {
    /**
     * Neither constructor fills this list, so it stays null until setHubUpgradeStates is called.
     */
    private List<HubUpgradeState> hubUpgradeStates;
    private int upgradeStatus;

    /**
     * Passes msgId -1 and 0 in the third base argument, the position the other constructor fills
     * with errorCode, then applies the caller's cmd through setCmd.
     */
    public HubUpgradeEvent(String uid, int cmd, int upgradeStatus) {
        super(uid, -1L, 0);
        setCmd(cmd);
        this.upgradeStatus = upgradeStatus;
    }

    /**
     * Forwards the caller's msgId and errorCode to the base event, then fixes cmd to 142 whatever
     * the caller supplied.
     */
    public HubUpgradeEvent(String uid, long msgId, int errorCode, int upgradeStatus) {
        super(uid, msgId, errorCode);
        setCmd(142);
        this.upgradeStatus = upgradeStatus;
    }

    public List<HubUpgradeState> getHubUpgradeStates() {
        return hubUpgradeStates;
    }

    public int getUpgradeStatus() {
        return upgradeStatus;
    }

    public void setHubUpgradeStates(List<HubUpgradeState> hubUpgradeStates) {
        this.hubUpgradeStates = hubUpgradeStates;
    }

    public void setUpgradeStatus(int upgradeStatus) {
        this.upgradeStatus = upgradeStatus;
    }

    @Override
    public String toString() {
        return "HubUpgradeEvent{" +
                "hubUpgradeStates=" + hubUpgradeStates +
                ",upgradeStatus=" + upgradeStatus +
                "} " + super.toString();
    }
}
