/*
 * Declares the callbacks for results of SingleHandle's timer and colour-temperature requests; an
 * instance reaches native code through SingleHandle.init. Each callback receives a StateType, the
 * id and the device id, and then either the echoed mode or action or the returned timers or
 * ranges.
 */
package com.gl;

import java.util.ArrayList;

public abstract class SingleHandleObserver {

    /**
     * timers holds the curtain timers as SingleSmartTimer objects and is a list even when it holds
     * one timer.
     */
    public abstract void fromDeviceWifiCurtainTimerList(StateType state, String id, int deviceId, ArrayList<SingleSmartTimer> timers);

    public abstract void fromDeviceWifiCurtainTimerSet(StateType state, String id, int deviceId, ActionFullType mode);

    public abstract void fromDeviceColorBulbTimerList(StateType state, String id, int deviceId, ArrayList<SingleSmartTimer> timers);

    public abstract void fromDeviceColorBulbTimerSet(StateType state, String id, int deviceId, ActionFullType action);

    public abstract void fromDeviceFeedbackSwitchTimerList(StateType state, String homeId, int deviceId, ArrayList<SingleSmartTimer> timers);

    public abstract void fromDeviceFeedbackSwitchTimerSet(StateType state, String homeId, int deviceId, ActionFullType mode);

    /**
     * Unlike the request, which sent a single ColorTempRangeInfo, the result is a list of them.
     */
    public abstract void fromDeviceColorTemAct(StateType state, String id, int deviceId, ActionFullType action, ArrayList<ColorTempRangeInfo> info);
}
