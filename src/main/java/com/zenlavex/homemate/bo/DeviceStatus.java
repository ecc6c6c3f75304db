/*
 * Describes a device's status on top of Action: a status-table ID and an online flag. isOnline and
 * isOpen turn the stored ints into booleans, and getUpdateTime is overridden to return 0.
 */
package com.zenlavex.homemate.bo;

import java.io.Serializable;

/**
 * Description:设备的状态<br>
 *
 */

public class DeviceStatus extends Action implements Serializable {

    /**
     * 属性表的ID
     */
    private String statusId;

    /**
     * 在线状态:<br>
     * 0：离线;<br>
     * 1：在线<br>
     */
    private int online;

    public int getOnline() {
        return online;
    }

    public String getStatusId() {
        return statusId;
    }

    /**
     * Returns 0 whatever update time was stored, so every comparison on update time sees the same
     * value for any status.
     */
    @Override
    public long getUpdateTime() {
        return 0;
    }

    /**
     * 返回的状态转成boolean类型。<br>
     *
     * @return true，状态为1，在线；<br>
     * false，状态为0，离线。<br>
     */
    public boolean isOnline() {
        return online == 1;
    }

    /**
     * 设备是否打开。<br>
     *
     * @return true：打开;false:关闭.
     */
    public boolean isOpen() {
        // Open means value1 equals 0, so any nonzero value1, such as 1, reads as closed; the
        // online flag plays no part here.
        return getValue1() == 0;
    }


    public void setOnline(int online) {
        this.online = online;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    @Override
    public String toString() {
        return "DeviceStatus{" +
                "statusId='" + statusId + '\'' +
                ", online=" + online + "} " + super.toString();
    }
}
