/*
 * Declares device discovery and network-setup operations, with a GuideHandleObserver passed in
 * through init. A private CppProxy forwards each call to native code through a long handle: each
 * proxy method passes nativeRef as the first argument to a matching native method and returns that
 * method's byte result unchanged. The handle is released once, either by an explicit destroy call
 * or when the finalizer runs, and an atomic flag keeps the two paths from freeing it twice.
 */
package com.gl;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 设备配网Handle
 */
public abstract class GuideHandle {

    public abstract void init(@androidx.annotation.NonNull GuideHandleObserver observer);

    public abstract byte startDiscoverDevice(@androidx.annotation.NonNull String ssid);

    public abstract byte stopDiscoverDevice();

    public abstract void glSentDiscoverToIp(int second);

    public abstract byte deviceGoUpdate(@androidx.annotation.NonNull DiscoverDeviceInfo info);

    public abstract byte setThinkerRouterInfo(@androidx.annotation.NonNull DiscoverDeviceInfo info, @androidx.annotation.NonNull String ssid);

    private static final class CppProxy extends GuideHandle
    {
        private final long nativeRef;
        /**
         * Starts false; getAndSet flips it to true in one atomic step, so if two threads, or a
         * thread and the finalizer, call destroy at the same time, only the caller that saw false
         * calls nativeDestroy.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is refused at construction, so every proxy holds a nonzero nativeRef.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void _djinni_private_destroy()
        {
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            // Releasing here lets a proxy that was never destroyed explicitly still free its
            // native side when it is collected; a second release is skipped by the flag.
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void init(@androidx.annotation.NonNull GuideHandleObserver observer)
        {
            native_init(this.nativeRef, observer);
        }

        @Override
        public byte startDiscoverDevice(@androidx.annotation.NonNull String ssid)
        {
            return native_startDiscoverDevice(this.nativeRef, ssid);
        }

        @Override
        public byte stopDiscoverDevice()
        {
            return native_stopDiscoverDevice(this.nativeRef);
        }

        @Override
        public void glSentDiscoverToIp(int second)
        {
            native_glSentDiscoverToIp(this.nativeRef, second);
        }

        @Override
        public byte deviceGoUpdate(@androidx.annotation.NonNull DiscoverDeviceInfo info)
        {
            return native_deviceGoUpdate(this.nativeRef, info);
        }

        @Override
        public byte setThinkerRouterInfo(@androidx.annotation.NonNull DiscoverDeviceInfo info, @androidx.annotation.NonNull String ssid)
        {
            return native_setThinkerRouterInfo(this.nativeRef, info, ssid);
        }

        private native void nativeDestroy(long nativeRef);
        private native void native_init(long _nativeRef, GuideHandleObserver observer);
        private native byte native_startDiscoverDevice(long _nativeRef, String ssid);
        private native byte native_stopDiscoverDevice(long _nativeRef);
        private native void native_glSentDiscoverToIp(long _nativeRef, int second);
        private native byte native_deviceGoUpdate(long _nativeRef, DiscoverDeviceInfo info);
        private native byte native_setThinkerRouterInfo(long _nativeRef, DiscoverDeviceInfo info, String ssid);
    }
}
