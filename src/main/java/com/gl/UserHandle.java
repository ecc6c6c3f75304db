/*
 * Declares user-account and accessory operations and forwards each one to native code through the
 * nested CppProxy, which holds a single nonzero native handle. The request methods return a byte
 * from native code. The replies to account-set and accessory get/set requests are declared on
 * UserHandleObserver, the object passed to init. userAccessoryLoad returns a list of
 * UserAccessoryInfo, and userGetRemoteSession returns raw bytes. A destroyed flag lets
 * nativeDestroy run at most once.
 */
package com.gl;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/** 用户操作类 */
public abstract class UserHandle {
    /** 初始化，设置UserHandle属性 */
    public abstract void init(UserHandleObserver observer);

    /** 获取REMOTE SESSION */
    public abstract byte[] userGetRemoteSession();

    /**
     * 设置用户账号
     * @param account 帐号
     */
    public abstract byte toSetUserAccountReq(String account);

    /** 获取用户的所有Accessory数据 */
    public abstract byte userAccessoryGetReq();

    /**
     * 设置Accessory数据
     * @param action 操作
     * @param info 用户Accessory数据
     */
    public abstract byte userAccessorySetReq(ActionFullType action, UserAccessoryInfo info);

    /** 获取Accessory数据 */
    public abstract ArrayList<UserAccessoryInfo> userAccessoryLoad();

    /**
     * Nothing in this file calls the private constructor, and every behaviour is carried out by
     * the native methods.
     */
    private static final class CppProxy extends UserHandle
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void _djinni_private_destroy()
        {
            // The first caller gets false and frees the native object; later callers, including
            // finalize, skip it.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void init(UserHandleObserver observer)
        {
            native_init(this.nativeRef, observer);
        }
        private native void native_init(long _nativeRef, UserHandleObserver observer);

        @Override
        public byte[] userGetRemoteSession()
        {
            // The array comes straight from native code, and its size and contents are not checked
            // here.
            return native_userGetRemoteSession(this.nativeRef);
        }
        private native byte[] native_userGetRemoteSession(long _nativeRef);

        @Override
        public byte toSetUserAccountReq(String account)
        {
            return native_toSetUserAccountReq(this.nativeRef, account);
        }
        private native byte native_toSetUserAccountReq(long _nativeRef, String account);

        @Override
        public byte userAccessoryGetReq()
        {
            return native_userAccessoryGetReq(this.nativeRef);
        }
        private native byte native_userAccessoryGetReq(long _nativeRef);

        @Override
        public byte userAccessorySetReq(ActionFullType action, UserAccessoryInfo info)
        {
            return native_userAccessorySetReq(this.nativeRef, action, info);
        }
        private native byte native_userAccessorySetReq(long _nativeRef, ActionFullType action, UserAccessoryInfo info);

        @Override
        public ArrayList<UserAccessoryInfo> userAccessoryLoad()
        {
            // Returns the native list directly, with no null check in Java.
            return native_userAccessoryLoad(this.nativeRef);
        }
        private native ArrayList<UserAccessoryInfo> native_userAccessoryLoad(long _nativeRef);

        private native void nativeDestroy(long nativeRef);
    }
}
