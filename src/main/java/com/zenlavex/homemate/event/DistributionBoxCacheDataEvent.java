/*
 * Event carrying saved on/off history records of a distribution box. It is built by passing an
 * existing BaseEvent to the superclass constructor and attaching a list of
 * DistributionBoxCacheData entries.
 */
package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.DistributionBoxCacheData;

import java.util.List;

/**
 * 插线板开/关历史保存事件。
 */
public class DistributionBoxCacheDataEvent extends BaseEvent {
    /**
     * Replaceable through the setter; the list is held by reference, so changes made by the caller
     * are visible here.
     */
    private List<DistributionBoxCacheData> distributionBoxCacheData;

    public DistributionBoxCacheDataEvent(BaseEvent baseEvent, List<DistributionBoxCacheData> distributionBoxCacheData) {
        super(baseEvent);
        this.distributionBoxCacheData = distributionBoxCacheData;
    }

    public List<DistributionBoxCacheData> getDistributionBoxCacheData() {
        return distributionBoxCacheData;
    }

    public void setDistributionBoxCacheData(List<DistributionBoxCacheData> distributionBoxCacheData) {
        this.distributionBoxCacheData = distributionBoxCacheData;
    }
}
