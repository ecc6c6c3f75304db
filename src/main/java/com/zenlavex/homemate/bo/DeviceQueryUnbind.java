/*
 * Holds one device found by a query for unbound devices: its uid, local IP and port, model, and
 * whether it is already in the device list. Each value is written and read through plain
 * accessors, and toString prints all five fields for logging.
 */
package com.zenlavex.homemate.bo;

import java.io.Serializable;

/**
 * 查询未绑定设备的bean
 */
public class DeviceQueryUnbind implements Serializable {
    /**
     * 设备uid
     */
    private String uid;

    public String getLocalIp() {
        return localIp;
    }

    /**
     * The port is an int, so a new instance reads 0 until setLocalPort runs.
     */
    public int getLocalPort() {
        return localPort;
    }

    public String getModel() {
        return model;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Returns the flag stored by setAdded, which reads false on a new instance until it is set.
     */
    public boolean isAdded() {
        return isAdded;
    }

    public void setAdded(boolean isAdded) {
        this.isAdded = isAdded;
    }

    public void setLocalIp(String localIp) {
        this.localIp = localIp;
    }

    public void setLocalPort(int localPort) {
        this.localPort = localPort;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * 设备IP
     */
    private String localIp;
    /**
     * 设备端口
     */
    private int localPort;
    /**
     * 设备型号
     */
    private String model;
    /**
     * 是否已经加入设备列表
     */
    private boolean isAdded;

    @Override
    public String toString() {
        return "DeviceQueryUnbind{" +
                "uid='" + uid + '\'' +
                ", localIp='" + localIp + '\'' +
                ", localPort=" + localPort +
                ", model='" + model + '\'' +
                ", isAdded=" + isAdded +
                '}';
    }
}
