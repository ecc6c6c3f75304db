/*
 * Holds what a gateway returned to a UDP search: its uid, service port and work type, alongside
 * the base event's error code, message id and command.
 */
package com.zenlavex.homemate.event.gateway;

import com.zenlavex.homemate.event.BaseEvent;

/** 获取网关返回的信息 */
public class UdpSearchGatewayEvent extends BaseEvent {

    /**
     * Declared here and returned by the overriding getUid, so callers holding a BaseEvent
     * reference get the uid passed to this constructor.
     */
    private String uid;
    private int servicePort;
    private String workType;

    public UdpSearchGatewayEvent(String uid, int servicePort,String workType, int errorCode, long msgId, int cmd) {
        super(errorCode, msgId, cmd);
        this.uid = uid;
        this.servicePort = servicePort;
        this.workType = workType;
    }

    public int getServicePort() {
        return servicePort;
    }

    @Override
    public String getUid() {
        return uid;
    }

    public String getWorkType() {
        return workType;
    }

    /**
     * Prints this class's three fields first, then appends the base event's own string form.
     */
    @Override
    public String toString() {
        return "UdpSearchGatewayEvent{" +
                "uid='" + uid + '\'' +
                ", servicePort=" + servicePort +
                ", workType='" + workType + '\'' +
                "} " + super.toString();
    }
}
