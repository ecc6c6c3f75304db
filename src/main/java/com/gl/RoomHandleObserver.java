package com.gl;

/**
 * Callbacks the native library makes; the SDK's RoomHandleImp implements them.
 */
public abstract class RoomHandleObserver {

    public abstract String getNewDeviceTypeName(DeviceMainType mainType, int deviceTypeId);
}
