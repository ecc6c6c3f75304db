package com.gl;

import java.util.ArrayList;

/**
 * Callbacks the native library makes; the SDK's SlaveHandleImp implements them.
 */
public abstract class SlaveHandleObserver {

    public abstract void thinkerSubRecordResp(StateType state, String homeId, int subId, ArrayList<SubRecordInfo> list);

    public abstract void thinkerSubSetResp(StateType state, String homeId, int deviceId, ActionFullType type, int subId);

    public abstract void thinkerScanResp(StateType state, String homeId, int deviceId, String networkIndex, int timeout);

    public abstract void thinkerScanResultResp(StateType state, String homeId, int deviceId, int maxCount);

    public abstract void thinkerSirenCheckResp(StateType state, String homeId, int subId, ArrayList<SirenInfo> sirens);

    public abstract void thinkerSirenSetResp(StateType state, String homeId, int subId, SirenInfo sirens);

    public abstract void thinkerMacroPanelCheckResp(StateType state, String homeId, int subId, boolean needSync, ArrayList<MacroPanelInfo> macroPanels);

    public abstract void thinkerSafeRcSetResp(StateType state, String homeId, int subId, boolean mode);

    public abstract void fromDeviceMacroPanelMode(StateType state, String homeId, int subId, boolean mode);

    public abstract void thinkerMacroPanelSetResp(StateType state, String homeId, int subId, MacroPanelInfo info);

    public abstract void fromDeviceSlaveDurationNotifyGet(StateType state, String homeId, int subId, ArrayList<SlaveDurationNotify> duration);

    public abstract void fromDeviceSlaveDurationNotifySet(StateType state, String homeId, int subId, ActionFullType actionFull);
}
