/*
 * Declares sub-device management for a home: reading state and info objects, scanning for and
 * registering sub-devices under a host, checking and configuring sirens and macro panels, and
 * getting or setting duration notifications. CppProxy supplies every method by forwarding the call
 * to a private native counterpart, with its stored native handle first, and returning that
 * counterpart's result unchanged. The getters hand back SlaveStateInfo, AcPanelStateInfo or
 * DeviceInfo objects, while the requests return a byte. The native handle is released at most
 * once, from _djinni_private_destroy or finalize, with an AtomicBoolean deciding which call does
 * it.
 */
package com.gl;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SlaveHandle {
    /**
     * The observer goes to native_init as is; no Java field keeps it.
     */
    public abstract void init(SlaveHandleObserver observer);

    /**
     * Returns the object built natively for this home and sub-device; the proxy does no lookup of
     * its own.
     */
    public abstract SlaveStateInfo getSlaveState(String homeId, int deviceIdSub);

    public abstract AcPanelStateInfo getAcPanelState(String homeId, int deviceIdSub);

    /**
     * Although named for the host, it is keyed by a sub-device id, like the other two getters.
     */
    public abstract DeviceInfo getHostInfo(String homeId, int deviceIdSub);

    public abstract byte thinkerSubRecordReq(String homeId, int deviceIdSub);

    /**
     * Targets a host id and a slot. onOff is a byte here, whereas thinkerScanReq takes an int
     * onOff, so callers must supply a different type to each.
     */
    public abstract byte thinkerScanSlaveReq(String homeId, int deviceIdHost, int subSlot, boolean isBindSearch, byte onOff);

    public abstract byte thinkerScanReq(String homeId, int deviceIdHost, int subSlot, String method, int onOff, String value);

    /**
     * The host variant takes a subIndex and an isReset flag that thinkerSubSetReqSub lacks. Both
     * forward the ActionFullType and SubDevInfo untouched.
     */
    public abstract byte thinkerSubSetReqHost(String homeId, int deviceIdSubHost, int subIndex, ActionFullType actionFullType, SubDevInfo subDeviceInfo, boolean isReset);

    public abstract byte thinkerSubSetReqSub(String homeId, int deviceIdSubHost, ActionFullType actionFullType, SubDevInfo subDeviceInfo);

    public abstract byte thinkerSirenCheckReq(String homeId, int deviceIdSub);

    public abstract byte thinkerSirenSetReq(String homeId, int deviceIdSub, SirenInfo sirenInfo);

    public abstract byte thinkerMacroPanelCheckReq(String homeId, int deviceIdSub);

    public abstract byte thinkerMacroPanelSetReq(String homeId, int deviceIdSub, MacroPanelInfo macroPanelInfo);

    public abstract byte thinkerSafeRcSetReq(String homeId, int deviceIdSub, boolean enabled);

    public abstract byte toDeviceMacroPanelMode(String homeId, int deviceIdSub, boolean enabled);

    public abstract byte toDeviceSlaveDurationNotifyGet(String homeId, int deviceIdSub);

    /**
     * Passes the SlaveDurationNotify reference itself, not a copy, together with the
     * ActionFullType.
     */
    public abstract byte toDeviceSlaveDurationNotifySet(String homeId, int deviceIdSub, ActionFullType actionFullType, SlaveDurationNotify slaveDurationNotify);

    /**
     * Holds a non-zero native handle for its whole life; the field is final, so one proxy never
     * switches handles.
     */
    private static final class CppProxy extends SlaveHandle {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // Zero is the only value rejected; any other long, negative ones included, is accepted
            // and stored.
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
        }

        public void _djinni_private_destroy() {
            // The atomic swap returns the prior flag, so exactly one of any number of callers
            // reaches nativeDestroy.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) {
                nativeDestroy(nativeRef);
            }
        }

        /**
         * Acts as a fallback release for proxies dropped without an explicit destroy. If a destroy
         * has already run, the flag makes this a no-op apart from super.finalize.
         */
        protected void finalize() throws Throwable {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void init(SlaveHandleObserver observer) {
            native_init(nativeRef, observer);
        }

        public SlaveStateInfo getSlaveState(String homeId, int deviceIdSub) {
            return native_getSlaveState(nativeRef, homeId, deviceIdSub);
        }

        public AcPanelStateInfo getAcPanelState(String homeId, int deviceIdSub) {
            return native_getAcPanelState(nativeRef, homeId, deviceIdSub);
        }

        public DeviceInfo getHostInfo(String homeId, int deviceIdSub) {
            return native_getHostInfo(nativeRef, homeId, deviceIdSub);
        }

        public byte thinkerSubRecordReq(String homeId, int deviceIdSub) {
            return native_thinkerSubRecordReq(nativeRef, homeId, deviceIdSub);
        }

        /**
         * Passes isBindSearch and the byte onOff through without range checks, so any byte value
         * reaches native code.
         */
        public byte thinkerScanSlaveReq(String homeId, int deviceIdHost, int subSlot, boolean isBindSearch, byte onOff) {
            return native_thinkerScanSlaveReq(nativeRef, homeId, deviceIdHost, subSlot, isBindSearch, onOff);
        }

        public byte thinkerScanReq(String homeId, int deviceIdHost, int subSlot, String method, int onOff, String value) {
            return native_thinkerScanReq(nativeRef, homeId, deviceIdHost, subSlot, method, onOff, value);
        }

        public byte thinkerSubSetReqHost(String homeId, int deviceIdSubHost, int subIndex, ActionFullType actionFullType, SubDevInfo subDeviceInfo, boolean isReset) {
            // Argument order is kept exactly, so the native signature must match it, with subIndex
            // before actionFullType and isReset last.
            return native_thinkerSubSetReqHost(nativeRef, homeId, deviceIdSubHost, subIndex, actionFullType, subDeviceInfo, isReset);
        }

        public byte thinkerSubSetReqSub(String homeId, int deviceIdSubHost, ActionFullType actionFullType, SubDevInfo subDeviceInfo) {
            return native_thinkerSubSetReqSub(nativeRef, homeId, deviceIdSubHost, actionFullType, subDeviceInfo);
        }

        public byte thinkerSirenCheckReq(String homeId, int deviceIdSub) {
            return native_thinkerSirenCheckReq(nativeRef, homeId, deviceIdSub);
        }

        public byte thinkerSirenSetReq(String homeId, int deviceIdSub, SirenInfo sirenInfo) {
            return native_thinkerSirenSetReq(nativeRef, homeId, deviceIdSub, sirenInfo);
        }

        public byte thinkerMacroPanelCheckReq(String homeId, int deviceIdSub) {
            return native_thinkerMacroPanelCheckReq(nativeRef, homeId, deviceIdSub);
        }

        public byte thinkerMacroPanelSetReq(String homeId, int deviceIdSub, MacroPanelInfo macroPanelInfo) {
            return native_thinkerMacroPanelSetReq(nativeRef, homeId, deviceIdSub, macroPanelInfo);
        }

        public byte thinkerSafeRcSetReq(String homeId, int deviceIdSub, boolean enabled) {
            return native_thinkerSafeRcSetReq(nativeRef, homeId, deviceIdSub, enabled);
        }

        public byte toDeviceMacroPanelMode(String homeId, int deviceIdSub, boolean enabled) {
            return native_toDeviceMacroPanelMode(nativeRef, homeId, deviceIdSub, enabled);
        }

        public byte toDeviceSlaveDurationNotifyGet(String homeId, int deviceIdSub) {
            return native_toDeviceSlaveDurationNotifyGet(nativeRef, homeId, deviceIdSub);
        }

        public byte toDeviceSlaveDurationNotifySet(String homeId, int deviceIdSub, ActionFullType actionFullType, SlaveDurationNotify slaveDurationNotify) {
            return native_toDeviceSlaveDurationNotifySet(nativeRef, homeId, deviceIdSub, actionFullType, slaveDurationNotify);
        }

        /**
         * Within this class, only _djinni_private_destroy calls this, and only after the flag
         * check.
         */
        private native void nativeDestroy(long nativeRef);

        private native void native_init(long nativeRef, SlaveHandleObserver observer);

        private native SlaveStateInfo native_getSlaveState(long nativeRef, String homeId, int deviceIdSub);

        private native AcPanelStateInfo native_getAcPanelState(long nativeRef, String homeId, int deviceIdSub);

        private native DeviceInfo native_getHostInfo(long nativeRef, String homeId, int deviceIdSub);

        private native byte native_thinkerSubRecordReq(long nativeRef, String homeId, int deviceIdSub);

        private native byte native_thinkerScanSlaveReq(long nativeRef, String homeId, int deviceIdHost, int subSlot, boolean isBindSearch, byte onOff);

        private native byte native_thinkerScanReq(long nativeRef, String homeId, int deviceIdHost, int subSlot, String method, int onOff, String value);

        private native byte native_thinkerSubSetReqHost(long nativeRef, String homeId, int deviceIdSubHost, int subIndex, ActionFullType actionFullType, SubDevInfo subDeviceInfo, boolean isReset);

        private native byte native_thinkerSubSetReqSub(long nativeRef, String homeId, int deviceIdSubHost, ActionFullType actionFullType, SubDevInfo subDeviceInfo);

        private native byte native_thinkerSirenCheckReq(long nativeRef, String homeId, int deviceIdSub);

        private native byte native_thinkerSirenSetReq(long nativeRef, String homeId, int deviceIdSub, SirenInfo sirenInfo);

        private native byte native_thinkerMacroPanelCheckReq(long nativeRef, String homeId, int deviceIdSub);

        private native byte native_thinkerMacroPanelSetReq(long nativeRef, String homeId, int deviceIdSub, MacroPanelInfo macroPanelInfo);

        private native byte native_thinkerSafeRcSetReq(long nativeRef, String homeId, int deviceIdSub, boolean enabled);

        private native byte native_toDeviceMacroPanelMode(long nativeRef, String homeId, int deviceIdSub, boolean enabled);

        private native byte native_toDeviceSlaveDurationNotifyGet(long nativeRef, String homeId, int deviceIdSub);

        private native byte native_toDeviceSlaveDurationNotifySet(long nativeRef, String homeId, int deviceIdSub, ActionFullType actionFullType, SlaveDurationNotify slaveDurationNotify);
    }
}
