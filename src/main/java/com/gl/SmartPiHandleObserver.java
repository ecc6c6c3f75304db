package com.gl;

import java.util.ArrayList;

/**
 * Callbacks the native library makes; the SDK's SmartPiHandleImp implements them.
 */
public abstract class SmartPiHandleObserver {

    public abstract void fromDeviceSmartPiTimerList(StateType state, String homeId, int deviceId, ArrayList<SmartPiTimerSimple> PiTimers);

    public abstract void fromDeviceSmartPiTimerDetail(StateType state, String homeId, int deviceId, SmartPiTimerFull PiTimerDetailList);

    public abstract void fromDeviceSmartPiTimerSet(StateType state, String homeId, int deviceId, SingleTimerActionType action);
}
