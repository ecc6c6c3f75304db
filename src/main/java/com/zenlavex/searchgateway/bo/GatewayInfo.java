package com.zenlavex.searchgateway.bo;

import java.io.Serializable;

/**
 * A gateway found by the search: its uid, model, the address it answered from and its service port.
 */
public class GatewayInfo implements Serializable {
    public String uid;
    public String model;
    public String ip;
    public int port;

    @Override
    public String toString() {
        return "GatewayInfo{uid=" + uid + ", model=" + model + ", ip=" + ip + ", port=" + port + "}";
    }
}
