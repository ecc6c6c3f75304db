/*
 * Records one device join event: a join id, network address, a capabilities value, an active type,
 * and an endpoint count next to an actual count. Timestamps and delete state come from BaseBo, and
 * toString prints everything, inherited fields included.
 */
package com.zenlavex.homemate.bo;

import java.io.Serializable;

public class DeviceJoinIn extends BaseBo implements Serializable {

    /**
     * A fixed serialVersionUID keeps earlier Java-serialized instances readable while it stays
     * unchanged.
     */
    private static final long serialVersionUID = -8131493986421707621L;

    private String joinInId;
    private String extAddr;
    private int capabilities;
    private int activeType;
    /**
     * endpointNum and actualNum are stored independently; nothing here keeps them consistent with
     * each other.
     */
    private int endpointNum;
    private int actualNum;

    public int getActiveType() {
        return activeType;
    }

    public int getActualNum() {
        return actualNum;
    }

    public int getCapabilities() {
        return capabilities;
    }

    public int getEndpointNum() {
        return endpointNum;
    }

    public String getExtAddr() {
        return extAddr;
    }

    public String getJoinInId() {
        return joinInId;
    }

    public void setActiveType(int activeType) {
        this.activeType = activeType;
    }

    public void setActualNum(int actualNum) {
        this.actualNum = actualNum;
    }

    public void setCapabilities(int capabilities) {
        this.capabilities = capabilities;
    }

    public void setEndpointNum(int endpointNum) {
        this.endpointNum = endpointNum;
    }

    public void setExtAddr(String extAddr) {
        this.extAddr = extAddr;
    }

    public void setJoinInId(String joinInId) {
        this.joinInId = joinInId;
    }

    /**
     * Appends BaseBo's toString, so the output also carries uid, user name, flags and the raw time
     * strings.
     */
    @Override
    public String toString() {
        return "DeviceJoinIn{" +
                "joinInId=" + joinInId +
                ", extAddr='" + extAddr + '\'' +
                ", capabilities=" + capabilities +
                ", activeType=" + activeType +
                ", endpointNum=" + endpointNum +
                ", actualNum=" + actualNum +
                "} " + super.toString();
    }
}
