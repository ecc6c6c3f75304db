/*
 * Wraps a native task behind the single abstract method execute. The private CppProxy keeps the
 * native handle, forwards execute to a native method, and frees the handle at most once, through
 * its destroy method or finalize.
 */
package com.gl;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AsyncTask {

    public abstract void execute();

    private static final class CppProxy extends AsyncTask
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
        protected void finalize() throws Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        /**
         * Runs the task by passing only the handle to native code; no result comes back to Java.
         */
        @Override
        public void execute()
        {
            native_execute(this.nativeRef);
        }
        private native void native_execute(long _nativeRef);
    }
}
