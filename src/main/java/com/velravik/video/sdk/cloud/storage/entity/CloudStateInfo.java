/*
 * Serializable record of the cloud state of one device channel. Outside subclasses, the device id
 * and channel are fixed at construction because their setters are protected. The state can be
 * replaced by any caller through setCloudState.
 */
package com.velravik.video.sdk.cloud.storage.entity;

import com.velravik.video.sdk.cloud.storage.constant.CloudState;

import java.io.Serializable;

public class CloudStateInfo implements Serializable {

    protected String deviceId;
    protected int channel;
    protected CloudState state;

    /**
     * With this constructor the state stays null until setCloudState is called.
     */
    public CloudStateInfo(String deviceId, int channel) {
        this.deviceId = deviceId;
        this.channel = channel;
    }

    public CloudStateInfo(String deviceId, int channel, CloudState state) {
        this.deviceId = deviceId;
        this.channel = channel;
        this.state = state;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getChannel() {
        return channel;
    }

    public CloudState getCloudState() {
        return state;
    }

    protected void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    protected void setChannel(int channel) {
        this.channel = channel;
    }

    public void setCloudState(CloudState state) {
        this.state = state;
    }

}
