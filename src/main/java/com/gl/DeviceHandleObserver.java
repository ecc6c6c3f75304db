/*
 * Declares the callbacks a DeviceHandle implementation receives through init. Most methods are
 * void and report a StateType result with home and device ids. Four methods instead return
 * phone-side values: LAN ip, language, Wi-Fi state and internet state.
 */
package com.gl;

import java.util.ArrayList;

/**
 * Abstract with no fields, so every subclass must implement all of the callbacks and queries
 * below.
 */
public abstract class DeviceHandleObserver {

    public abstract void onDevTimezoneAction(TimezoneActionInfo actInfo);

    public abstract void onDeviceUpdateResponse(String home_id, int device_id, UpdateHintFlag upgrade_status);

    public abstract void deviceStateCtrlResp(StateType rc, String homeId, int devId);

    public abstract void deviceFirmwareUpdateResp(StateType rc, String homeId, int devId, String binPathUrl);

    public abstract void onZhejiandianxinErrorResponse(String homeId, String MAC, String uid, int errorCode);

    public abstract void fromDeviceChildlockAct(String homeId, int devId, CheckSetOnOff opt, boolean isOn, StateType rc);

    public abstract void fromServerPhoneSetDeviceHome(StateType rc);

    public abstract void deviceAutoAddDeleteResp();

    /**
     * Unlike the void callbacks, this method and the three after it return values. An
     * implementation must compute an answer each time they are called.
     */
    public abstract int getPhoneLanIp();

    public abstract byte getPhoneLanguage();

    public abstract boolean getPhoneWifiState();

    public abstract boolean getPhoneInternetState();

    public abstract void fromDeviceRemoteAssist(StateType rc, String home_id, int dev_id, CheckSetOnOff opt, boolean is_on, int fw_version);

    public abstract void deviceHomeSetResp(StateType rc, String homeId, DiscoverDeviceInfo deviceInfo);

    public abstract void deviceStateChangeResp(StateType rc, String homeID, int devID);

    public abstract void formDeviceSetDefaultSubDeviceListResp(StateType rc);

    /**
     * Delivers a list of DeviceStateRecord objects along with the same byte index that
     * toDeviceStateRecordGet takes.
     */
    public abstract void formDeviceStateRecordGet(StateType rc, String homeId, int devId, ArrayList<DeviceStateRecord> vecRecord, byte index);
}
