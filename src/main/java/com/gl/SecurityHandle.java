/*
 * Declares the security interface to native code: reading the current security mode, and get and
 * set requests for the mode, automatic rules and per-mode settings of a home. Every request
 * returns a byte that the Java side passes back unchanged. As in the other handles, the nested
 * CppProxy forwards each call, together with its stored native handle, to a private native method.
 * init hands a SecurityHandleObserver to native code. The proxy releases that handle at most once,
 * either explicitly or on finalization.
 */
package com.gl;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SecurityHandle {
    public abstract void init(SecurityHandleObserver observer);

    /**
     * 获取安防模式
     */
    public abstract SecurityModeType getSecurityMode(String homeId);

    /**
     * The byte comes straight from native code; nothing in Java interprets it.
     */
    public abstract byte securityModeGetReq(String homeId);

    public abstract byte securityModeSetReq(String homeId, SecurityModeType mode);

    public abstract byte securityAutoRuleGetReq(String homeId);

    public abstract byte securityAutoRuleSetReq(String homeId, ArrayList<AutoRuleInfo> rules);

    public abstract byte securityModeInfoGetReq(String homeId, SecurityModeType mode);

    /**
     * Sends a whole SecurityModeInfo, including its device and action lists, in one call.
     */
    public abstract byte securityModeInfoSetReq(String homeId, SecurityModeInfo securityModeInfo);

    /**
     * Same lifecycle as RoomHandle.CppProxy: a non-zero handle is required at construction, and an
     * AtomicBoolean makes the release run at most once.
     */
    private static final class CppProxy extends SecurityHandle
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private CppProxy(long nativeRef)
        {
            // A zero handle fails here rather than at the first native call.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }
        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            // getAndSet makes this the only caller to see false, even with concurrent destroy or
            // finalize calls.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void init(SecurityHandleObserver observer)
        {
            native_init(this.nativeRef, observer);
        }
        private native void native_init(long _nativeRef, SecurityHandleObserver observer);

        @Override
        public SecurityModeType getSecurityMode(String homeId)
        {
            return native_getSecurityMode(this.nativeRef, homeId);
        }
        private native SecurityModeType native_getSecurityMode(long _nativeRef, String homeId);

        @Override
        public byte securityModeGetReq(String homeId)
        {
            return native_securityModeGetReq(this.nativeRef, homeId);
        }
        private native byte native_securityModeGetReq(long _nativeRef, String homeId);

        @Override
        public byte securityModeSetReq(String homeId, SecurityModeType mode)
        {
            return native_securityModeSetReq(this.nativeRef, homeId, mode);
        }
        private native byte native_securityModeSetReq(long _nativeRef, String homeId, SecurityModeType mode);

        @Override
        public byte securityAutoRuleGetReq(String homeId)
        {
            return native_securityAutoRuleGetReq(this.nativeRef, homeId);
        }
        private native byte native_securityAutoRuleGetReq(long _nativeRef, String homeId);

        @Override
        public byte securityAutoRuleSetReq(String homeId, ArrayList<AutoRuleInfo> rules)
        {
            return native_securityAutoRuleSetReq(this.nativeRef, homeId, rules);
        }
        private native byte native_securityAutoRuleSetReq(long _nativeRef, String homeId, ArrayList<AutoRuleInfo> rules);

        @Override
        public byte securityModeInfoGetReq(String homeId, SecurityModeType mode)
        {
            return native_securityModeInfoGetReq(this.nativeRef, homeId, mode);
        }
        private native byte native_securityModeInfoGetReq(long _nativeRef, String homeId, SecurityModeType mode);

        @Override
        public byte securityModeInfoSetReq(String homeId, SecurityModeInfo securityModeInfo)
        {
            return native_securityModeInfoSetReq(this.nativeRef, homeId, securityModeInfo);
        }
        private native byte native_securityModeInfoSetReq(long _nativeRef, String homeId, SecurityModeInfo securityModeInfo);
    }
}
