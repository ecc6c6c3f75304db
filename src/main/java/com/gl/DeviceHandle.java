/*
 * Sends device requests to a native object and reads device state back from it. After init
 * receives a DeviceHandleObserver, the request methods pass home ids, device ids and info objects
 * to native code and return a byte. getGLDeviceStateInfo returns a GlDevStateInfo object instead.
 * The inner CppProxy holds the native handle, forwards each call with that handle first, and frees
 * the native object once through a guarded destroy.
 */
package com.gl;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every method is abstract, so any instance is a subclass. CppProxy is the subclass here.
 */
public abstract class DeviceHandle {

    /**
     * The observer passed here is a DeviceHandleObserver. Several of its callbacks take the same
     * homeId, devId and CheckSetOnOff types that the requests below use.
     */
    public abstract void init(DeviceHandleObserver observer);

    /**
     * The only method that returns an object rather than a byte. The result comes straight from
     * native code, with no null check or copy.
     */
    public abstract GlDevStateInfo getGLDeviceStateInfo(String homeId, int deviceId);

    /**
     * Takes a DiscoverDeviceInfo along with a room id and a boolean.
     * DeviceHandleObserver.deviceHomeSetResp hands a DiscoverDeviceInfo back with a home id.
     */
    public abstract byte deviceHomeSetReq(String str_home_id, int room_id, DiscoverDeviceInfo deviceInfo, boolean b_ifHome_device);

    public abstract byte deviceSingleStateCheckReq(String str_home_id, int device_id);

    public abstract byte devTimezoneAction(TimezoneActionInfo actInfo);

    public abstract byte deviceFirmwareUpdateReq(String str_home_id, int deviceId, String bin_urlpath);

    public abstract byte toDeviceRemoteAssist(String home_id, int devId, CheckSetOnOff type);

    public abstract byte deviceHomeSetNoneReq(String homeId, int devId);

    /**
     * num is forwarded separately from the list. The proxy does not derive it from
     * vec_subdevinfo.size(), so the caller supplies both values.
     */
    public abstract byte toDeviceSetDefaultSubDeviceListReq(String str_home_id, int host_dev_id, ArrayList<SubDevInfo> vec_subdevinfo, int num);

    public abstract byte toServerPhoneSetDeviceHome(String homeId, String MD5);

    public abstract byte toServerDeleteOfflineSylarex(String homeId, String MD5);

    /**
     * The byte index is passed unchanged. formDeviceStateRecordGet in the observer also carries a
     * byte index beside the returned records.
     */
    public abstract byte toDeviceStateRecordGet(String homeId, int devId, byte index);

    public abstract byte toDeviceChildlockAct(String homeId, int devId, CheckSetOnOff type);

    /**
     * Same lifecycle as the other proxies: nativeRef is fixed at construction, and the destroyed
     * flag ensures nativeDestroy runs at most once.
     */
    private static final class CppProxy extends DeviceHandle {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private CppProxy(long nativeRef) {
            // Rejects a zero handle at construction, so every forwarding call below gets a nonzero
            // nativeRef.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }
        public void _djinni_private_destroy() {
            // Concurrent or repeated calls are resolved by getAndSet. Only the call that sees
            // false frees the native object.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        /**
         * A fallback release when the proxy is collected. After an earlier explicit destroy it
         * does nothing, then chains to Object.finalize.
         */
        protected void finalize() throws Throwable { _djinni_private_destroy(); super.finalize(); }
        @Override
        public void init(DeviceHandleObserver observer) { native_init(this.nativeRef, observer); }
        private native void native_init(long _nativeRef, DeviceHandleObserver observer);
        @Override
        public GlDevStateInfo getGLDeviceStateInfo(String homeId, int deviceId) {
            // Passes the home id and device id unchanged and returns whatever object the native
            // method gives back.
            return native_getGLDeviceStateInfo(this.nativeRef, homeId, deviceId);
        }
        private native GlDevStateInfo native_getGLDeviceStateInfo(long _nativeRef, String homeId, int deviceId);
        @Override
        public byte deviceHomeSetReq(String str_home_id, int room_id, DiscoverDeviceInfo deviceInfo, boolean b_ifHome_device) {
            // All four arguments keep their order. The DiscoverDeviceInfo reference is passed as
            // is.
            return native_deviceHomeSetReq(this.nativeRef, str_home_id, room_id, deviceInfo, b_ifHome_device);
        }
        private native byte native_deviceHomeSetReq(long _nativeRef, String str_home_id, int room_id, DiscoverDeviceInfo deviceInfo, boolean b_ifHome_device);
        @Override
        public byte deviceSingleStateCheckReq(String str_home_id, int device_id) {
            return native_deviceSingleStateCheckReq(this.nativeRef, str_home_id, device_id);
        }
        private native byte native_deviceSingleStateCheckReq(long _nativeRef, String str_home_id, int device_id);
        @Override
        public byte devTimezoneAction(TimezoneActionInfo actInfo) {
            return native_devTimezoneAction(this.nativeRef, actInfo);
        }
        private native byte native_devTimezoneAction(long _nativeRef, TimezoneActionInfo actInfo);
        @Override
        public byte deviceFirmwareUpdateReq(String str_home_id, int deviceId, String bin_urlpath) {
            return native_deviceFirmwareUpdateReq(this.nativeRef, str_home_id, deviceId, bin_urlpath);
        }
        private native byte native_deviceFirmwareUpdateReq(long _nativeRef, String str_home_id, int deviceId, String bin_urlpath);
        @Override
        public byte toDeviceRemoteAssist(String home_id, int devId, CheckSetOnOff type) {
            return native_toDeviceRemoteAssist(this.nativeRef, home_id, devId, type);
        }
        private native byte native_toDeviceRemoteAssist(long _nativeRef, String home_id, int devId, CheckSetOnOff type);
        @Override
        public byte deviceHomeSetNoneReq(String homeId, int devId) {
            return native_deviceHomeSetNoneReq(this.nativeRef, homeId, devId);
        }
        private native byte native_deviceHomeSetNoneReq(long _nativeRef, String homeId, int devId);
        @Override
        public byte toDeviceSetDefaultSubDeviceListReq(String str_home_id, int host_dev_id, ArrayList<SubDevInfo> vec_subdevinfo, int num) {
            // The list reference and the count go to native code together. Any use of num against
            // the list happens there.
            return native_toDeviceSetDefaultSubDeviceListReq(this.nativeRef, str_home_id, host_dev_id, vec_subdevinfo, num);
        }
        private native byte native_toDeviceSetDefaultSubDeviceListReq(long _nativeRef, String str_home_id, int host_dev_id, ArrayList<SubDevInfo> vec_subdevinfo, int num);
        @Override
        public byte toServerPhoneSetDeviceHome(String homeId, String MD5) {
            return native_toServerPhoneSetDeviceHome(this.nativeRef, homeId, MD5);
        }
        private native byte native_toServerPhoneSetDeviceHome(long _nativeRef, String homeId, String MD5);
        @Override
        public byte toServerDeleteOfflineSylarex(String homeId, String MD5) {
            return native_toServerDeleteOfflineSylarex(this.nativeRef, homeId, MD5);
        }
        private native byte native_toServerDeleteOfflineSylarex(long _nativeRef, String homeId, String MD5);
        @Override
        public byte toDeviceStateRecordGet(String homeId, int devId, byte index) {
            return native_toDeviceStateRecordGet(this.nativeRef, homeId, devId, index);
        }
        private native byte native_toDeviceStateRecordGet(long _nativeRef, String homeId, int devId, byte index);
        @Override
        public byte toDeviceChildlockAct(String homeId, int devId, CheckSetOnOff type) {
            return native_toDeviceChildlockAct(this.nativeRef, homeId, devId, type);
        }
        private native byte native_toDeviceChildlockAct(long _nativeRef, String homeId, int devId, CheckSetOnOff type);
        /**
         * Private and called only from _djinni_private_destroy, which guards it with the destroyed
         * flag.
         */
        private native void nativeDestroy(long nativeRef);
    }
}
