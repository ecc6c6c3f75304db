/*
 * Holds a cloud state for one channel of one device, identified by a device id and a channel
 * number.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.CloudState;

import java.io.Serializable;

/**
 * @hide
 */
public class CloudStateInfo implements Serializable{
    protected String deviceId;

    protected int channel;

    protected CloudState state;

    /**
     * Leaves the state null until setCloudState runs, so callers of getCloudState must allow for
     * null with this constructor.
     */
    public CloudStateInfo(String deviceId, int channel){
        this.deviceId = deviceId;
        this.channel = channel;
    }

    public CloudStateInfo(String deviceId, int channel, CloudState cloudState){
        this.deviceId = deviceId;
        this.channel = channel;
        this.state = cloudState;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getChannel() {
        return channel;
    }

    public CloudState getCloudState(){
        return state;
    }

    /**
     * Device id and channel can be changed only from this package or from subclasses, while any
     * caller can change the state.
     */
    protected void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    protected void setChannel(int channel) {
        this.channel = channel;
    }

    public void setCloudState(CloudState cloudState){
        this.state = cloudState;
    }
}
