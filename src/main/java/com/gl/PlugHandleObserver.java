package com.gl;

import java.util.ArrayList;

/**
 * Callbacks the native library makes; the SDK's PlugHandleImp implements them.
 */
public abstract class PlugHandleObserver {

    public abstract void onGetPlugTimerListResponse(String homeId, int deviceId, ArrayList<PlugTimerInfo> timerList);

    public abstract void onPlugDelayResponse(String homeId, int deviceId, PlugDelayActAckInfo plugDelayBack);

    public abstract void onPlugTimerActionResponse(String homeId, int deviceId, PlugTimerActionAckInfo ackInfo);

    public abstract void onPlugGetActRecord(String homeId, int deviceId, ArrayList<PlugActRecord> recordList);

    public abstract void onPlugCycleArmSet(String homeId, int deviceId, PlugCycleArmSetAck ackInfo);

    public abstract void onPlugCycleArmListGet(String homeId, int deviceId, ArrayList<PlugCycleArmInfo> cyclList);

    public abstract void onPlugPushSwitchResponse(String homeId, int deviceId, byte action, byte switchState);

    public abstract void onPlugDoubleClickResponse(String homeId, int deviceId, byte type, short time);

    public abstract void onPlugElectricConsumeCheckResponse(String homeId, int deviceId, byte type, short year, byte month, byte day, ArrayList<Integer> list);
}
