/*
 * Event carrying distribution box data fetched from a device, with command, serial, uid and result
 * handed to BaseEvent, so the uid goes to the superclass rather than to a field of this class.
 */
package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.DistributionBoxData;

/**
 * 从设备获取插线板数据事件。
 */
public class DistributionBoxDataQueryEvent extends BaseEvent {
    /**
     * Can be replaced later through the setter.
     */
    private DistributionBoxData distributionBoxData;

    public DistributionBoxDataQueryEvent(int command, long serial, String uid, int result, DistributionBoxData distributionBoxData) {
        super(command, serial, uid, result);
        this.distributionBoxData = distributionBoxData;
    }

    public DistributionBoxData getDistributionBoxData() {
        return distributionBoxData;
    }

    public void setDistributionBoxData(DistributionBoxData distributionBoxData) {
        this.distributionBoxData = distributionBoxData;
    }
}
