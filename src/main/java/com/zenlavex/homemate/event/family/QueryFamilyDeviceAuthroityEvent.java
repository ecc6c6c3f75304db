/*
 * Result of querying which devices a family user is authorized for. Base fields are copied from an
 * existing event, and the device list is filled in afterwards through the setter.
 */
package com.zenlavex.homemate.event.family;

import com.zenlavex.homemate.event.BaseEvent;

import java.io.Serializable;
import java.util.List;

/**
 * 查询一个家庭用户设备的授权关系
 */
public class QueryFamilyDeviceAuthroityEvent extends BaseEvent implements Serializable{

    /**
     * Stays null until setAuthorityDevices is called; elements are plain Objects, so readers must
     * cast them to whatever type the setter's caller supplied.
     */
    private List<Object> authorityDevices;

    public QueryFamilyDeviceAuthroityEvent(BaseEvent baseEvent) {
        super(baseEvent);
    }

    public List<Object> getAuthorityDevices() {
        return authorityDevices;
    }

    public void setAuthorityDevices(List<Object> authorityDevices) {
        this.authorityDevices = authorityDevices;
    }

    @Override
    public String toString() {
        return "QueryFamilyRoomAuthroityEvent{" +
                "authorityDevices=" + authorityDevices +
                "} " + super.toString();
    }
}
