/*
 * Defines a per-device handle whose work is done in native code. The abstract class declares init
 * and four timer requests. The nested CppProxy implements each one by passing its stored native
 * pointer and the caller's arguments to a matching native method, then returning that method's
 * byte unchanged. CppProxy also owns the native object's lifetime and frees it at most once
 * through an atomic flag, either on an explicit _djinni_private_destroy call or when the proxy is
 * finalized.
 */
package com.gl;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 智能核心操作句柄,每个设备对应一个句柄
 */
public abstract class SmartPiHandle {

    /**
     * 内部实例创建完后调用，初始化用。只能调用一次，每个智能核心实例对应一个句柄。
     */
    public abstract void init(SmartPiHandleObserver smartPiHandleObserver);

    /**
     * 获取设备所有定时器
     * @param deviceId 设备编码
     * @param homeId 家庭编码
     * @return 消息编码
     */
    public abstract byte toDeviceSmartPiTimerList(String homeId, int deviceId);

    /**
     * 获取设备定时器详情
     * @param homeId 家庭编码
     * @param deviceId 设备编码
     * @param timerId 定时器ID
     * @return 消息编码
     */
    public abstract byte toDeviceSmartPiTimerDetail(String homeId, int deviceId, int timerId);

    /**
     * 设置设备定时器
     * @param homeId 家庭编码
     * @param deviceId 设备编码
     * @param timerActionType 定时器操作类型
     * @param timerFull SmartPiTimerFull
     * @return 消息编码
     */
    public abstract byte toDeviceSmartPiTimerSet(String homeId, int deviceId, SingleTimerActionType timerActionType, SmartPiTimerFull timerFull);

    /**
     * 设置设备定时器(Simple)
     * @param homeId 家庭编码
     * @param deviceId 设备编码
     * @param timerActionType 定时器操作类型
     * @param timerSimple SmartPiTimerSimple
     * @return 消息编码
     */
    public abstract byte toDeviceSmartPiTimerSetSimple(String homeId, int deviceId, SingleTimerActionType timerActionType, SmartPiTimerSimple timerSimple);

    private static final class CppProxy extends SmartPiHandle {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // A zero pointer is rejected at construction, so each forwarding method below always
            // passes a non-zero nativeRef.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void _djinni_private_destroy() {
            // getAndSet sets the flag to true and returns its previous value in one atomic step.
            // Only the first caller, on any thread, sees false and frees the native object; a
            // second explicit call, or the finalizer after an explicit call, does nothing.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        @Override
        protected void finalize() throws Throwable {
            // The handle is destroyed before super.finalize runs, so a proxy that was never
            // destroyed explicitly still has its native side freed when it is collected; if it was
            // already destroyed, the flag makes this call a no-op.
            _djinni_private_destroy();
            super.finalize();
        }

        private native void nativeDestroy(long nativeRef);

        @Override
        public void init(SmartPiHandleObserver smartPiHandleObserver) {
            // The observer is handed to native code as is; this class keeps no Java reference to
            // it.
            native_init(this.nativeRef, smartPiHandleObserver);
        }

        private native void native_init(long _nativeRef, SmartPiHandleObserver smartPiHandleObserver);

        @Override
        public byte toDeviceSmartPiTimerList(String homeId, int deviceId) {
            // The byte from the native call is returned unchanged; this layer neither checks nor
            // converts it, and the same holds for the other three timer requests.
            return native_toDeviceSmartPiTimerList(this.nativeRef, homeId, deviceId);
        }

        private native byte native_toDeviceSmartPiTimerList(long _nativeRef, String homeId, int deviceId);

        @Override
        public byte toDeviceSmartPiTimerDetail(String homeId, int deviceId, int timerId) {
            return native_toDeviceSmartPiTimerDetail(this.nativeRef, homeId, deviceId, timerId);
        }

        private native byte native_toDeviceSmartPiTimerDetail(long _nativeRef, String homeId, int deviceId, int timerId);

        @Override
        public byte toDeviceSmartPiTimerSet(String homeId, int deviceId, SingleTimerActionType timerActionType, SmartPiTimerFull timerFull) {
            // timerActionType and timerFull are passed through without a null check, so any
            // handling of null is left to the native side.
            return native_toDeviceSmartPiTimerSet(this.nativeRef, homeId, deviceId, timerActionType, timerFull);
        }

        private native byte native_toDeviceSmartPiTimerSet(long _nativeRef, String homeId, int deviceId, SingleTimerActionType timerActionType, SmartPiTimerFull timerFull);

        @Override
        public byte toDeviceSmartPiTimerSetSimple(String homeId, int deviceId, SingleTimerActionType timerActionType, SmartPiTimerSimple timerSimple) {
            return native_toDeviceSmartPiTimerSetSimple(this.nativeRef, homeId, deviceId, timerActionType, timerSimple);
        }

        private native byte native_toDeviceSmartPiTimerSetSimple(long _nativeRef, String homeId, int deviceId, SingleTimerActionType timerActionType, SmartPiTimerSimple timerSimple);
    }
}
