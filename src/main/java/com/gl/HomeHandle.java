package com.gl;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/** 家庭管理处理器 */
public abstract class HomeHandle {
    /** 初始化，设置HomeHandle属性 */
    public abstract void init(HomeHandleObserver observer);

    /** 获取已下载的家庭列表 */
    public abstract ArrayList<HomeInfo> getHomeList();

    /**
     * 交给网络库处理服务器经TCP返回的数据
     * @param buf 带七个字节TCP头的完整报文
     */
    public abstract void homeRecvTCPJSONData(byte[] buf);

    /**
     * Java-side proxy for a native home object; every call passes the handle to native code.
     */
    private static final class CppProxy extends HomeHandle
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
        public void init(HomeHandleObserver observer)
        {
            native_init(this.nativeRef, observer);
        }
        private native void native_init(long _nativeRef, HomeHandleObserver observer);

        @Override
        public ArrayList<HomeInfo> getHomeList()
        {
            return native_getHomeList(this.nativeRef);
        }
        private native ArrayList<HomeInfo> native_getHomeList(long _nativeRef);

        @Override
        public void homeRecvTCPJSONData(byte[] buf)
        {
            native_homeRecvTCPJSONData(this.nativeRef, buf);
        }
        private native void native_homeRecvTCPJSONData(long _nativeRef, byte[] buf);
    }
}
