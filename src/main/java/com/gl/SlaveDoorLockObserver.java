package com.gl;

import java.util.ArrayList;

/**
 * Callbacks the native library makes; the SDK's SlaveDoorLockHandleImp implements them.
 */
public abstract class SlaveDoorLockObserver {

    public abstract void fromDeviceDoorLockRecord(StateType stateType, String homeId, int deviceId, ArrayList<DoorLockRecord> recordList);

    public abstract void fromDeviceDoorLockAppPwdGet(StateType stateType, String homeId, int deviceId, ArrayList<DoorLockAppPassword> passwordList);

    public abstract void fromDeviceDoorLockAppPwdSet(StateType stateType, String homeId, int deviceId, ActionFullType type);

    public abstract void fromDeviceDoorLockAppPwdVer(StateType stateType, String homeId, int deviceId);

    public abstract void fromDeviceDoorLockPhysicalPwdGet(StateType stateType, String homeId, int deviceId, ArrayList<DoorLockPhysicalPassword> passwordList);

    public abstract void fromDeviceDoorLockPhysicalPwdSet(StateType stateType, String homeId, int deviceId);

    public abstract void fromDeviceDoorLockTempPwdList(StateType stateType, String homeId, int deviceId, ArrayList<DoorLockTempPassword> passwordList);

    public abstract void fromDeviceDoorLockTempPwdGet(StateType stateType, String homeId, int deviceId, DoorLockTempPasswordSet passwordInfo);

    public abstract void fromDeviceDoorLockTempPwdSet(StateType stateType, String homeId, int deviceId, ActionFullType type);
}
