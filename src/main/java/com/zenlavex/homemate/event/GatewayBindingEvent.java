/*
 * Event reporting a gateway binding, carrying the gateway uid, the Gateway record and the
 * UserGatewayBind record beside the command, serial and result given to BaseEvent.
 */
package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.Gateway;
import com.zenlavex.homemate.bo.UserGatewayBind;

/**
 * 网关绑定事件
 */
public class GatewayBindingEvent extends BaseEvent {
    private String uid;
    private Gateway gateway;
    private UserGatewayBind userGatewayBind;

    public GatewayBindingEvent(int command, long serial, int result, String uid, Gateway gateway, UserGatewayBind userGatewayBind) {
        super(command, serial, result);
        this.uid = uid;
        this.gateway = gateway;
        this.userGatewayBind = userGatewayBind;
    }

    public Gateway getGateway() {
        return gateway;
    }

    /**
     * Returns this class's own uid field, because the BaseEvent constructor used here receives no
     * uid and this class has no setter to change the field.
     */
    @Override
    public String getUid() {
        return uid;
    }

    public UserGatewayBind getUserGatewayBind() {
        return userGatewayBind;
    }
}
