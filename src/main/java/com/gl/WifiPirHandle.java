/*
 * Declares PIR motion-sensor requests for a device in a home and forwards each one, with the
 * proxy's native handle, to native code through the nested CppProxy. Every request returns only a
 * byte from native code. The matching state, info, history and time-zone replies are declared on
 * WifiPirHandleObserver, the object passed to init. The proxy rejects a zero handle when it is
 * built and uses an atomic flag so nativeDestroy runs at most once, whether reached through an
 * explicit destroy or through finalize.
 */
package com.gl;

import java.util.concurrent.atomic.AtomicBoolean;

/** PIR安防操作类，提供PIR传感器的功能设置查询等接口 */
public abstract class WifiPirHandle {
    /** 初始化，设置WifiPirHandle属性 */
    public abstract void init(WifiPirHandleObserver observer);

    /**
     * PIR输入给服务器请求
     * @param info 时区时间信息
     */
    public abstract byte toServerPirInfoActReq(String homeId,
                                               int deviceId,
                                               ActionFullType action,
                                               PirTimeInfo info);

    /** 获取PIR状态请求 */
    public abstract byte toServerPirStateGetReq(String homeId,
                                                int deviceId);

    /** PIR输入给服务器获取历史信息请求 */
    public abstract byte toServerPirHistoryGetReq(String homeId,
                                                  int deviceId);

    /** 发送PIR区域时间 */
    public abstract byte toServerPirTimeZoneReq(String homeId,
                                                int deviceId,
                                                ActionFullType action,
                                                int timezone);

    /**
     * The only implementation in this file. Its private constructor keeps outside code from
     * creating one directly.
     */
    private static final class CppProxy extends WifiPirHandle
    {
        /**
         * Native handle, fixed at construction and checked to be nonzero; every native call
         * receives it first.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void _djinni_private_destroy()
        {
            // Atomic swap, so only the first destroy, explicit or through finalize, releases the
            // native side.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void init(WifiPirHandleObserver observer)
        {
            native_init(this.nativeRef, observer);
        }
        private native void native_init(long _nativeRef, WifiPirHandleObserver observer);

        @Override
        public byte toServerPirInfoActReq(String homeId, int deviceId, ActionFullType action, PirTimeInfo info)
        {
            // action and info are forwarded unchanged. The request sends a single PirTimeInfo,
            // while the matching observer reply delivers a list of them.
            return native_toServerPirInfoActReq(this.nativeRef, homeId, deviceId, action, info);
        }
        private native byte native_toServerPirInfoActReq(long _nativeRef, String homeId, int deviceId, ActionFullType action, PirTimeInfo info);

        @Override
        public byte toServerPirStateGetReq(String homeId, int deviceId)
        {
            return native_toServerPirStateGetReq(this.nativeRef, homeId, deviceId);
        }
        private native byte native_toServerPirStateGetReq(long _nativeRef, String homeId, int deviceId);

        @Override
        public byte toServerPirHistoryGetReq(String homeId, int deviceId)
        {
            return native_toServerPirHistoryGetReq(this.nativeRef, homeId, deviceId);
        }
        private native byte native_toServerPirHistoryGetReq(long _nativeRef, String homeId, int deviceId);

        @Override
        public byte toServerPirTimeZoneReq(String homeId, int deviceId, ActionFullType action, int timezone)
        {
            // timezone is forwarded as a plain int, with no range check in Java.
            return native_toServerPirTimeZoneReq(this.nativeRef, homeId, deviceId, action, timezone);
        }
        private native byte native_toServerPirTimeZoneReq(long _nativeRef, String homeId, int deviceId, ActionFullType action, int timezone);

        private native void nativeDestroy(long nativeRef);
    }
}
