/*
 * Declares control requests for sub-devices addressed by a home id string and an int sub-device
 * id. CppProxy is the one concrete subclass here: it holds a native handle and forwards every call
 * to a matching native method. Each request returns the byte produced on the native side
 * unchanged. The native resource is released once, through _djinni_private_destroy or when the
 * garbage collector finalizes the proxy, and an atomic flag keeps those two paths from both
 * releasing it.
 */
package com.gl;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SlaveControl {
    /**
     * The proxy hands the observer straight to native_init; no Java field keeps a reference to it.
     */
    public abstract void init(SlaveControlObserver observer);

    public abstract byte thinkerCtrlDoorLockReq(String homeId, int deviceIdSub, String password);

    public abstract byte thinkerCtrlCurtainReq(String homeId, int deviceIdSub, int act);

    public abstract byte thinkerCtrlSwitchReq(String homeId, int deviceIdSub, int bitmap, boolean onOff);

    /**
     * Takes an AcPanelStateInfo, the same type SlaveHandle.getAcPanelState returns, plus a
     * separate string value.
     */
    public abstract byte thinkerCtrlAcPanelReq(String homeId, int deviceIdSub, AcPanelStateInfo stateInfo, String value);

    public abstract byte ctrlLightSwitchReq(String homeId, int deviceIdSub, LightSwitchState stateInfo);

    public abstract byte ctrlManipulatorReq(String homeId, int deviceIdSub, boolean enabled);

    /**
     * The constructor is private and nothing in this class calls it.
     */
    private static final class CppProxy extends SlaveControl {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // Rejecting zero means every constructed proxy holds a non-zero nativeRef, which each
            // forwarded call passes first.
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
        }

        public void _djinni_private_destroy() {
            // getAndSet flips the flag and returns its old value in one atomic step. Of two racing
            // callers, or an explicit call followed by finalize, only the first reaches
            // nativeDestroy.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) {
                nativeDestroy(nativeRef);
            }
        }

        protected void finalize() throws Throwable {
            _djinni_private_destroy();
            super.finalize();
        }

        /**
         * The forwarding methods pass nativeRef without consulting the destroyed flag.
         */
        @Override
        public void init(SlaveControlObserver observer) {
            native_init(nativeRef, observer);
        }

        public byte thinkerCtrlDoorLockReq(String homeId, int deviceIdSub, String password) {
            return native_thinkerCtrlDoorLockReq(nativeRef, homeId, deviceIdSub, password);
        }

        public byte thinkerCtrlCurtainReq(String homeId, int deviceIdSub, int act) {
            return native_thinkerCtrlCurtainReq(nativeRef, homeId, deviceIdSub, act);
        }

        public byte thinkerCtrlSwitchReq(String homeId, int deviceIdSub, int bitmap, boolean onOff) {
            return native_thinkerCtrlSwitchReq(nativeRef, homeId, deviceIdSub, bitmap, onOff);
        }

        public byte thinkerCtrlAcPanelReq(String homeId, int deviceIdSub, AcPanelStateInfo stateInfo, String value) {
            return native_thinkerCtrlAcPanelReq(nativeRef, homeId, deviceIdSub, stateInfo, value);
        }

        public byte ctrlLightSwitchReq(String homeId, int deviceIdSub, LightSwitchState stateInfo) {
            return native_ctrlLightSwitchReq(nativeRef, homeId, deviceIdSub, stateInfo);
        }

        public byte ctrlManipulatorReq(String homeId, int deviceIdSub, boolean enabled) {
            return native_ctrlManipulatorReq(nativeRef, homeId, deviceIdSub, enabled);
        }

        private native void nativeDestroy(long nativeRef);

        private native void native_init(long nativeRef, SlaveControlObserver observer);

        private native byte native_thinkerCtrlDoorLockReq(long nativeRef, String homeId, int deviceIdSub, String password);

        private native byte native_thinkerCtrlCurtainReq(long nativeRef, String homeId, int deviceIdSub, int act);

        private native byte native_thinkerCtrlSwitchReq(long nativeRef, String homeId, int deviceIdSub, int bitmap, boolean onOff);

        private native byte native_thinkerCtrlAcPanelReq(long nativeRef, String homeId, int deviceIdSub, AcPanelStateInfo stateInfo, String value);

        private native byte native_ctrlLightSwitchReq(long nativeRef, String homeId, int deviceIdSub, LightSwitchState stateInfo);

        private native byte native_ctrlManipulatorReq(long nativeRef, String homeId, int deviceIdSub, boolean enabled);
    }
}
