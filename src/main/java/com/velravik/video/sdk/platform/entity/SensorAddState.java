/*
 * Serializable record of one sensor add attempt: the sensor's device id, the center device id, the
 * owner name, how the sensor was added and whether its id is legitimate. Values pass through plain
 * accessors without checks.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.AddType;
import com.velravik.video.sdk.platform.constant.SensorIdLegitimacy;

import java.io.Serializable;

public class SensorAddState implements Serializable {

    private String deviceId;
    /**
     * Held apart from deviceId, so one record names both the sensor and its center device.
     */
    private String centerDeviceId;
    private String ownerName;
    private AddType addType;
    private SensorIdLegitimacy state;

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId){
        this.deviceId = deviceId;
    }

    public AddType getAddType() {
        return this.addType;
    }

    public void setAddType(AddType addType){
        this.addType = addType;
    }

    public String getCenterDeviceId() {
        return this.centerDeviceId;
    }

    public void setCenterDeviceId(String centerDeviceId){
        this.centerDeviceId = centerDeviceId;
    }

    public String getOwnerName() {
        return this.ownerName;
    }

    public void setOwnerName(String ownerName){
        this.ownerName = ownerName;
    }

    public SensorIdLegitimacy getSensorIdLegitimacy() {
        return this.state;
    }

    /**
     * Callers set the state field only through this exact name, seteSensorIdLegitimacy, which
     * pairs with getSensorIdLegitimacy.
     */
    public void seteSensorIdLegitimacy(SensorIdLegitimacy state){
        this.state = state;
    }
}
