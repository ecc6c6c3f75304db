package com.gl;

import java.util.ArrayList;

/**
 * Callbacks the native library makes; the SDK's MtHandleImp implements them.
 */
public abstract class MTHandleObserver {

    public abstract void fromServerMacCheckSN(StateType stateType, String SN, int type);

    public abstract void fromServerMTSGetState(StateType stateType, String homeId, String SN, ArrayList<MTSStateInfo> mtStateInfoList);

    public abstract void fromServerMTSCtrl(StateType stateType, String homeId, String SN);

    public abstract void fromServerMTSStateChange(String SN);

    public abstract void onDiscoverMTS(String mac, int IP);

    public abstract void onGetWifiList(String SSIDList);

    public abstract void onSetNetworkInfo(byte errorCode);
}
