/*
 * Carries a single mac string, read and written through a getter and setter.
 */
package com.tencent.liteav.model;

public class OpenDoor {

    String mac;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
