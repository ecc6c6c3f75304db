/*
 * Exposes a single init call that hands a DebugHandleObserver to a native object. It uses the same
 * proxy pattern as ConditionHandle: a nonzero handle, a release guarded by a one-shot atomic flag,
 * and finalize as a fallback.
 */
package com.gl;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DebugHandle {

    public abstract void init(DebugHandleObserver observer);

    private static final class CppProxy extends DebugHandle {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private CppProxy(long nativeRef) {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }
        /**
         * Only the first call reaches nativeDestroy. Later calls, including the one from finalize,
         * find the flag already set.
         */
        public void _djinni_private_destroy() {
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws Throwable { _djinni_private_destroy(); super.finalize(); }
        @Override
        public void init(DebugHandleObserver observer) { native_init(this.nativeRef, observer); }
        /**
         * Receives the stored handle as its first argument, so it always targets the native object
         * this proxy was built with.
         */
        private native void native_init(long _nativeRef, DebugHandleObserver observer);
        private native void nativeDestroy(long nativeRef);
    }
}
