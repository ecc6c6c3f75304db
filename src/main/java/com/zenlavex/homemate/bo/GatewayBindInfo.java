package com.zenlavex.homemate.bo;

import java.io.Serializable;

/**
 * A gateway found in the LAN, with its model and bind state (0 not yet looked up).
 */
public class GatewayBindInfo implements Serializable {
    public String uid;
    public String model;
    public int state;

    @Override
    public String toString() {
        return "GatewayBindInfo{uid=" + uid + ", model=" + model + ", state=" + state + "}";
    }
}
