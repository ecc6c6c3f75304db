/*
 * Holds the outcome of a login: a result code and, when built with the four-argument constructor,
 * the gateway and cocos lists and a separate server login result. Fields are only set in
 * constructors, and toString prints all four for logging.
 */
package com.zenlavex.homemate.event.login;

import java.io.Serializable;
import java.util.List;

public class Login365Event implements Serializable {
    private int result;
    private List<String> gateways;

    /**
     * With this constructor gateways and cocos stay null and serverLoginResult stays 0.
     */
    public Login365Event(int result) {
        this.result = result;
    }

    public Login365Event(List<String> gateways, List<String> cocos, int result, int serverLoginResult) {
        this.gateways = gateways;
        this.cocos = cocos;
        this.result = result;
        this.serverLoginResult = serverLoginResult;
    }

    private List<String> cocos;

    public List<String> getCocos() {
        return cocos;
    }

    public List<String> getGateways() {
        return gateways;
    }

    public int getResult() {
        return result;
    }

    private int serverLoginResult;

    public int getServerLoginResult() {
        return serverLoginResult;
    }

    @Override
    public String toString() {
        return "Login365Event{" +
                "gateways=" + gateways +
                ", cocos=" + cocos +
                ", result=" + result +
                ", serverLoginResult=" + serverLoginResult +
                '}';
    }
}
