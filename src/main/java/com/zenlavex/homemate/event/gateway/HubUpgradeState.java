package com.zenlavex.homemate.event.gateway;

import java.io.Serializable;

/**
 * One gateway's upgrade state in an upgrade query reply (cmd 208): 0 means an upgrade is
 * available.
 */
public class HubUpgradeState implements Serializable {
    public String uid;
    public int upgradeStatus;

    @Override
    public String toString() {
        return "HubUpgradeState{uid=" + uid + ", upgradeStatus=" + upgradeStatus + "}";
    }
}
