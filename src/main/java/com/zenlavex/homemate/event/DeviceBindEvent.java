/*
 * Event delivered when a device is bound. It bundles the gateway password and model with the
 * gateway, the device, its status, the user-gateway bind, camera parameters and the lists of
 * timings, timing groups and frequently used modes. The short constructor carries only the header
 * and leaves every payload field null, while the long one fills them all. There are no setters, so
 * the payload is fixed after construction.
 */
package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.CameraInfo;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.DeviceStatus;
import com.zenlavex.homemate.bo.FrequentlyMode;
import com.zenlavex.homemate.bo.Gateway;
import com.zenlavex.homemate.bo.Timing;
import com.zenlavex.homemate.bo.TimingGroup;
import com.zenlavex.homemate.bo.UserGatewayBind;

import java.util.List;

/**
 * 绑定设备事件
 */
public class DeviceBindEvent extends BaseEvent {
    //网关密码
    private String password;
    /**
     * Model string as given to the long constructor; null after the short one.
     */
    private String model;

    private Gateway gateway;
    private Device device;
    private DeviceStatus deviceStatus;

    private UserGatewayBind userGatewayBind;

    private CameraInfo cameraInfo;//摄像头参数.

    /**
     * The three lists are stored by reference, not copied, so changes made by their creator show
     * through the getters.
     */
    private List<Timing> timingList;
    private List<TimingGroup> timingGroupList;
    private List<FrequentlyMode> frequentlyModeList;

    /**
     * Header-only form: afterwards every payload getter returns null.
     */
    public DeviceBindEvent(String uid,int command, long serial, int result) {
        super(command, serial, uid, result);
    }

    public DeviceBindEvent(String uid,String password, String model, Gateway gateway, Device device, DeviceStatus deviceStatus, UserGatewayBind userGatewayBind, CameraInfo cameraInfo, int command, long serial, int result, List<Timing> timingList, List<TimingGroup> timingGroupList, List<FrequentlyMode> frequentlyModeList) {
        super(command, serial, uid, result);
        this.password = password;
        this.model = model;
        this.gateway = gateway;
        this.device = device;
        this.deviceStatus = deviceStatus;
        this.userGatewayBind = userGatewayBind;
        this.cameraInfo = cameraInfo;
        this.timingList = timingList;
        this.timingGroupList = timingGroupList;
        this.frequentlyModeList = frequentlyModeList;
    }

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public Device getDevice() {
        return device;
    }

    public DeviceStatus getDeviceStatus() {
        return deviceStatus;
    }

    public List<FrequentlyMode> getFrequentlyModeList() {
        return frequentlyModeList;
    }

    public Gateway getGateway() {
        return gateway;
    }

    public String getModel() {
        return model;
    }

    public String getPassword() {
        return password;
    }

    public List<TimingGroup> getTimingGroupList() {
        return timingGroupList;
    }

    public List<Timing> getTimingList() {
        return timingList;
    }

    /**
     * Reads the uid field inherited from BaseEvent, since this class declares none; both
     * constructors hand uid to the BaseEvent constructor.
     */
    @Override
    public String getUid() {
        return uid;
    }

    public UserGatewayBind getUserGatewayBind() {
        return userGatewayBind;
    }
}
