package com.gl;

import java.util.concurrent.atomic.AtomicBoolean;

/** 多主机处理器 */
public abstract class MTHandle {
    /** 初始化，设置MTHandle属性 */
    public abstract void init(MTHandleObserver observer);

    /**
     * Java-side proxy for a native multi-host object; every call passes the handle to native code.
     */
    private static final class CppProxy extends MTHandle
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void init(MTHandleObserver observer)
        {
            native_init(this.nativeRef, observer);
        }
        private native void native_init(long _nativeRef, MTHandleObserver observer);
    }
}
