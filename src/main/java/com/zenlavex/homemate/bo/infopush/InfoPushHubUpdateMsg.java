/*
 * Extends the common push message with a hub's upgrade status code and its own timestamp.
 */
package com.zenlavex.homemate.bo.infopush;

/**
 * 网关升级状态.
 */

public class InfoPushHubUpdateMsg extends CommonInfoPushMsg {
    private int upgradeStatus;
    /**
     * This int timestamp is separate from the inherited long time field; toString prints both,
     * this one first.
     */
    private int timestamp;

    public int getTimestamp() {
        return timestamp;
    }

    public int getUpgradeStatus() {
        return upgradeStatus;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public void setUpgradeStatus(int upgradeStatus) {
        this.upgradeStatus = upgradeStatus;
    }

    @Override
    public String toString() {
        return "InfoPushHubUpdateMsg{" +
                "upgradeStatus=" + upgradeStatus +
                ", timestamp=" + timestamp +
                "} " + super.toString();
    }
}
