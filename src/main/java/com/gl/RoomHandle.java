/*
 * Declares the room-level interface to native code: queries by home id for rooms, hosts, devices,
 * switch names and room temperature and humidity, plus commands that set or reorder rooms and the
 * devices in them. The abstract class is the contract callers use. Its nested CppProxy implements
 * every method by passing a stored native handle and the unchanged arguments to a matching private
 * native method, and returns whatever that method returns. init hands a RoomHandleObserver to
 * native code. A proxy owns one native handle, which _djinni_private_destroy or finalization
 * releases at most once.
 */
package com.gl;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 房间数据操作
 */
public abstract class RoomHandle {
    /**
     * Passes the observer straight to native code; CppProxy keeps no Java reference to it, so
     * whatever holds the observer lives on the native side.
     */
    public abstract void init(RoomHandleObserver observer);

    //当前家庭是否有中控
    public abstract boolean isHomeHaveCenter(String homeId);

    /**
     * The string-to-DeviceMainType mapping happens inside the native call, not in Java.
     */
    public abstract DeviceMainType getMainType(String mainType);

    /**
     * Same pattern as getMainType, but keyed by an int subType and returning SlaveType.
     */
    public abstract SlaveType getSlaveType(int subType);

    public abstract TempAndHumInfo getRoomTempAndHum(String homeId, int roomId);

    public abstract ArrayList<RoomInfo> getRoomList(String homeId);

    public abstract ArrayList<DeviceInfo> getHostList(String homeId);

    public abstract ArrayList<DeviceInfo> getDeviceListAll(String homeId);

    public abstract ArrayList<DeviceInfo> getDeviceListByRoom(String homeId, int roomId);

    public abstract ArrayList<DeviceInfo> getLocationPartList(String homeId);

    public abstract ArrayList<DeviceInfo> getLocationHostList(String homeId);

    /**
     * Unlike the home-level queries, the first argument here is named id. road picks one entry for
     * deviceId, and the native call returns its name; getSwitchNoteList returns the whole list for
     * the same id and deviceId.
     */
    public abstract String getSwitchNoteName(String id, int deviceId, int road);

    public abstract ArrayList<String> getSwitchNoteList(String id, int deviceId);

    //id,mode,rm
    public abstract void roomSet(String homeId, ActionFullType mode, RoomInfo rm);

    //id,rooms
    public abstract void roomOrder(String homeId, ArrayList<OrderInfo> rooms);

    //id,mode,part
    public abstract void roomDeviceSet(String homeId, ActionFullType mode, DeviceInfo part);

    //id,parts
    public abstract void roomDeviceOrder(String homeId, ArrayList<OrderInfo> parts);

    /**
     * CppProxy
     */
    private static final class CppProxy extends RoomHandle
    {
        /**
         * Opaque native handle that every native call receives as its first argument; it is final,
         * and the constructor ensures it is never zero.
         */
        private final long nativeRef;
        /**
         * Set to true by the first destroy call, so the native handle is released at most once.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Rejecting a zero handle here means that no forwarding method below passes 0 to
            // native code.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        /**
         * Public so an owner can release the handle before garbage collection. getAndSet swaps in
         * true and returns the old value atomically, so across repeated or concurrent calls only
         * the first sees false and reaches nativeDestroy. The forwarding methods do not consult
         * destroyed, so callers must stop using the proxy once it is destroyed.
         */
        public void _djinni_private_destroy()
        {
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        /**
         * Finalization runs the same once-only release, then calls Object.finalize; if
         * _djinni_private_destroy already ran, the flag makes this step do nothing.
         */
        protected void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void init(RoomHandleObserver observer)
        {
            // Every override below follows this shape: read nativeRef and forward the arguments to
            // the private native twin of the same name.
            native_init(this.nativeRef, observer);
        }
        private native void native_init(long _nativeRef, RoomHandleObserver observer);

        @Override
        public boolean isHomeHaveCenter(String homeId)
        {
            return native_isHomeHaveCenter(this.nativeRef, homeId);
        }
        private native boolean native_isHomeHaveCenter(long _nativeRef, String homeId);

        @Override
        public DeviceMainType getMainType(String mainType)
        {
            return native_getMainType(this.nativeRef, mainType);
        }
        private native DeviceMainType native_getMainType(long _nativeRef, String mainType);

        @Override
        public SlaveType getSlaveType(int subType)
        {
            return native_getSlaveType(this.nativeRef, subType);
        }
        private native SlaveType native_getSlaveType(long _nativeRef, int subType);

        @Override
        public TempAndHumInfo getRoomTempAndHum(String homeId, int roomId)
        {
            return native_getRoomTempAndHum(this.nativeRef, homeId, roomId);
        }
        private native TempAndHumInfo native_getRoomTempAndHum(long _nativeRef, String homeId, int roomId);

        @Override
        public ArrayList<RoomInfo> getRoomList(String homeId)
        {
            // The list comes back exactly as native code built it; Java neither copies nor filters
            // it.
            return native_getRoomList(this.nativeRef, homeId);
        }
        private native ArrayList<RoomInfo> native_getRoomList(long _nativeRef, String homeId);

        @Override
        public ArrayList<DeviceInfo> getHostList(String homeId)
        {
            return native_getHostList(this.nativeRef, homeId);
        }
        private native ArrayList<DeviceInfo> native_getHostList(long _nativeRef, String homeId);

        @Override
        public ArrayList<DeviceInfo> getDeviceListAll(String homeId)
        {
            return native_getDeviceListAll(this.nativeRef, homeId);
        }
        private native ArrayList<DeviceInfo> native_getDeviceListAll(long _nativeRef, String homeId);

        @Override
        public ArrayList<DeviceInfo> getDeviceListByRoom(String homeId, int roomId)
        {
            // roomId takes the same int form as RoomInfo.mRoomId and is passed through unchecked.
            return native_getDeviceListByRoom(this.nativeRef, homeId, roomId);
        }
        private native ArrayList<DeviceInfo> native_getDeviceListByRoom(long _nativeRef, String homeId, int roomId);

        @Override
        public ArrayList<DeviceInfo> getLocationPartList(String homeId)
        {
            return native_getLocationPartList(this.nativeRef, homeId);
        }
        private native ArrayList<DeviceInfo> native_getLocationPartList(long _nativeRef, String homeId);

        @Override
        public ArrayList<DeviceInfo> getLocationHostList(String homeId)
        {
            return native_getLocationHostList(this.nativeRef, homeId);
        }
        private native ArrayList<DeviceInfo> native_getLocationHostList(long _nativeRef, String homeId);

        @Override
        public String getSwitchNoteName(String id, int deviceId, int road)
        {
            return native_getSwitchNoteName(this.nativeRef, id, deviceId, road);
        }
        private native String native_getSwitchNoteName(long _nativeRef, String id, int deviceId, int road);

        @Override
        public ArrayList<String> getSwitchNoteList(String id, int deviceId)
        {
            return native_getSwitchNoteList(this.nativeRef, id, deviceId);
        }
        private native ArrayList<String> native_getSwitchNoteList(long _nativeRef, String id, int deviceId);

        @Override
        public void roomSet(String homeId, ActionFullType mode, RoomInfo rm)
        {
            // mode tells native code which kind of change to apply to rm; Java forwards both
            // without validation, including a null rm.
            native_roomSet(this.nativeRef, homeId, mode, rm);
        }
        private native void native_roomSet(long _nativeRef, String homeId, ActionFullType mode, RoomInfo rm);

        @Override
        public void roomOrder(String homeId, ArrayList<OrderInfo> rooms)
        {
            // The OrderInfo list is handed over as is; any ordering it describes is applied
            // natively.
            native_roomOrder(this.nativeRef, homeId, rooms);
        }
        private native void native_roomOrder(long _nativeRef, String homeId, ArrayList<OrderInfo> rooms);

        @Override
        public void roomDeviceSet(String homeId, ActionFullType mode, DeviceInfo part)
        {
            native_roomDeviceSet(this.nativeRef, homeId, mode, part);
        }
        private native void native_roomDeviceSet(long _nativeRef, String homeId, ActionFullType mode, DeviceInfo part);

        @Override
        public void roomDeviceOrder(String homeId, ArrayList<OrderInfo> parts)
        {
            native_roomDeviceOrder(this.nativeRef, homeId, parts);
        }
        private native void native_roomDeviceOrder(long _nativeRef, String homeId, ArrayList<OrderInfo> parts);
    }
}
