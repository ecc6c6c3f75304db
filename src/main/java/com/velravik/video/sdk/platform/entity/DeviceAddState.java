/*
 * Mutable serializable holder for a device's add status: its id, add type, owner account and
 * display name, online state, and supported network configuration methods. Each field is set
 * through its own setter after the no-argument constructor, so any field not set stays null.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.AddType;
import com.velravik.video.sdk.platform.constant.NetworkConfigureMethod;
import com.velravik.video.sdk.platform.constant.OnlineType;

import java.io.Serializable;
import java.util.List;

/**
 * @hide
 */
public class DeviceAddState implements Serializable {
    protected String deviceId;    // 设备ID

    protected AddType addType;    // 添加类型

    protected String ownerName;    // 设备拥有者帐号

    protected String ownerLikeName;    // 设备拥有者LikeName

    // 设备当前状态
    protected OnlineType onlineType;    // 设备帐号的在线状态

    // 设备类别信息
    protected List<NetworkConfigureMethod> networkConfigureMethods;    //设备支持的联网方式

    public DeviceAddState() {

    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public AddType getAddType() {
        return addType;
    }

    public void setAddType(AddType addType) {
        this.addType = addType;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerLikeName() {
        return ownerLikeName;
    }

    public void setOwnerLikeName(String ownerLikeName) {
        // Stores an empty string in place of null, so once this setter has run, getOwnerLikeName
        // never returns null; before the first call it still returns null.
        if (ownerLikeName == null) {
            this.ownerLikeName = "";
        } else {
            this.ownerLikeName = ownerLikeName;
        }
    }

    public OnlineType getOnlineType() {
        return onlineType;
    }

    public void setOnlineType(OnlineType onlineType) {
        this.onlineType = onlineType;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list change this
     * object.
     */
    public List<NetworkConfigureMethod> getSupportNetworkConfigureMethods() {
        return networkConfigureMethods;
    }

    public void setSupportNetworkConfigureMethods(List<NetworkConfigureMethod> networkConfigureMethods) {
        this.networkConfigureMethods = networkConfigureMethods;
    }

}
