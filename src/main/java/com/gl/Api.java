/*
 * Exposes the networking library's entry point to Java. The static createApi builds an instance,
 * and every other method either hands out one of the per-module handle objects or changes the
 * library's logging, network or login state. Api itself is abstract; the working implementation is
 * the private nested CppProxy, which keeps a native handle and forwards each call, along with that
 * handle, to a matching private native method. The Java side holds no state besides the handle and
 * a destroyed flag, so all results come from the native call. The handle is released at most once,
 * either by an explicit destroy call or when the object is finalized.
 */
package com.gl;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Callers only ever see this abstract type, because the concrete CppProxy is private. A new
 * operation therefore has to be added here as an abstract method and in CppProxy as a forwarding
 * pair.
 */
public abstract class Api {

    /**
     * Passes all eleven arguments unchanged and in the same order to the native createApi of
     * CppProxy, and returns what it returns. serverPort and connStat are Java shorts and therefore
     * signed, so a port such as 40000 can only be passed as (short)40000, which is -25536.
     */
    public static Api createApi(String androidDataPath, EventLoop eventLoop, ThreadLauncher call, ThreadLauncher recv, ThreadLauncher trecv, String serverIp, short serverPort, short connStat, String appType, String appID, String phoneID)
    {
        return CppProxy.createApi(androidDataPath, eventLoop, call, recv, trecv, serverIp, serverPort, connStat, appType, appID, phoneID);
    }

    /**
     * 获取插座模块基本信息链接处理器
     */
    public abstract PlugHandle observerPlugHandle();

    /**
     * 获取用户模块基本信息链接处理器
     */
    public abstract UserHandle observerUserHandle();

    /**
     * 获取设备模块基本信息链接处理器
     */
    public abstract DeviceHandle observerDeviceHandle();

    /**
     * 获取单联链接处理器
     */
    public abstract SingleHandle observerSingleHandle();

    /**
     * 获取调试模块基本信息链接处理器
     */
    public abstract DebugHandle observerDebugHandle();

    /**
     * 获取家庭管理基本信息链接处理器
     */
    public abstract HomeHandle observerHomeHandle();

    /**
     * 获取情景模式相关信息链接处理器
     */
    public abstract MacroHandle observerMacroHandle();

    /**
     * 获取房间管理基本信息链接处理器
     */
    public abstract RoomHandle observerRoomHandle();

    /**
     * 获取温控基本信息链接处理器
     */
    public abstract ThinkerHandle observerThinkerHandle();

    /**
     * 获取从设备基本信息链接处理器
     */
    public abstract SlaveHandle observerSlaveHandle();

    /**
     * 获取安防基本信息链接处理器
     */
    public abstract SecurityHandle observerSecurityHandle();

    /**
     * 获取遥控设备基本信息链接处理器
     */
    public abstract RcHandle observerRCHandle();

    /**
     * 获取中央设备基本信息链接处理器
     */
    public abstract CenterHandle observerCenterHandle();

    /**
     * 获取智能条件设备基本信息链接处理器
     */
    public abstract ConditionHandle observerConditionHandle();

    /**
     * 获取智能场景设备基本信息链接处理器
     */
    public abstract ActionHandle observerActionHandle();

    /**
     * 获取引导基本信息链接处理器
     */
    public abstract GuideHandle observerGuideHandle();

    /**
     * 获取空调设备基本信息链接处理器
     */
    public abstract AirConHandle observerAirConHandle();

    /**
     * 获取情景开关基本信息链接处理器
     */
    public abstract SmartPiHandle observerSmartPiHandle();

    /**
     * 获取子设备控制基本信息链接处理器
     */
    public abstract SlaveControl observerSlaveControl();

    /**
     * 获取子设备门锁基本信息链接处理器
     */
    public abstract SlaveDoorLock observerSlaveDoorLock();

    /**
     * 获取多主机基本信息链接处理器
     */
    public abstract MTHandle observerMTHandle();

    /**
     * 获取WifiPir基本信息链接处理器
     */
    public abstract WifiPirHandle observerWifiPirHandle();

    /**
     * 使能网络库运行日志输出
     */
    public abstract void setRunLogOutput(boolean enable);

    /**
     * 使能网络库调试日志输出
     */
    public abstract void setDebugLogOutput(boolean enable);

    /**
     * 断开网络
     */
    public abstract void networkStop();

    /**
     * 接续网络
     */
    public abstract void networkContinue();

    /**
     * 是否有过登录动作
     */
    public abstract boolean hasLogin();

    /**
     * 获取当前用户名
     */
    public abstract String getCurUsername();

    /**
     * 获取当前已登录的用户信息
     */
    public abstract CurrentUserInfo getCurUserInfo();

    /**
     * 设置当前连接服务器的ip
     */
    public abstract void setServerInfo(String serverIP);

    /**
     * Each public method here follows one pattern: it calls a private native method with nativeRef
     * as the first argument plus the caller's arguments, and returns the native result unchanged.
     */
    private static final class CppProxy extends Api
    {
        /**
         * Opaque handle to the native object. It is final, so it can't be replaced after
         * construction, and the constructor guarantees it is non-zero.
         */
        private final long nativeRef;
        /**
         * Starts false and flips to true exactly once, which is what stops the native object from
         * being destroyed twice.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Rejects a zero handle with RuntimeException before storing it, so every later native
         * call receives a non-zero nativeRef.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        /**
         * getAndSet reads and sets the flag in one atomic step. Whether this runs from several
         * threads, or once explicitly and again from finalize, only the first caller sees false
         * and calls nativeDestroy. The forwarding methods don't read this flag; they pass
         * nativeRef whether or not it has been destroyed.
         */
        public void _djinni_private_destroy()
        {
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        /**
         * If the proxy wasn't destroyed already, this releases the native object when the garbage
         * collector finalizes the proxy, then runs the superclass finalizer.
         */
        protected void finalize() throws Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        /**
         * Static, so it needs no handle; Api.createApi is the public route to it.
         */
        public static native Api createApi(String androidDataPath, EventLoop eventLoop, ThreadLauncher call, ThreadLauncher recv, ThreadLauncher trecv, String serverIp, short serverPort, short connStat, String appType, String appID, String phoneID);

        /**
         * This and the other observer methods, down to observerWifiPirHandle, each return whatever
         * handle object the native side supplies for that module. Nothing on the Java side caches
         * it, so each call goes to native code again.
         */
        @Override
        public PlugHandle observerPlugHandle()
        {
            return native_observerPlugHandle(this.nativeRef);
        }
        private native PlugHandle native_observerPlugHandle(long _nativeRef);

        @Override
        public UserHandle observerUserHandle()
        {
            return native_observerUserHandle(this.nativeRef);
        }
        private native UserHandle native_observerUserHandle(long _nativeRef);

        @Override
        public DeviceHandle observerDeviceHandle()
        {
            return native_observerDeviceHandle(this.nativeRef);
        }
        private native DeviceHandle native_observerDeviceHandle(long _nativeRef);

        @Override
        public SingleHandle observerSingleHandle()
        {
            return native_observerSingleHandle(this.nativeRef);
        }
        private native SingleHandle native_observerSingleHandle(long _nativeRef);

        @Override
        public DebugHandle observerDebugHandle()
        {
            return native_observerDebugHandle(this.nativeRef);
        }
        private native DebugHandle native_observerDebugHandle(long _nativeRef);

        @Override
        public HomeHandle observerHomeHandle()
        {
            return native_observerHomeHandle(this.nativeRef);
        }
        private native HomeHandle native_observerHomeHandle(long _nativeRef);

        @Override
        public MacroHandle observerMacroHandle()
        {
            return native_observerMacroHandle(this.nativeRef);
        }
        private native MacroHandle native_observerMacroHandle(long _nativeRef);

        @Override
        public RoomHandle observerRoomHandle()
        {
            return native_observerRoomHandle(this.nativeRef);
        }
        private native RoomHandle native_observerRoomHandle(long _nativeRef);

        @Override
        public ThinkerHandle observerThinkerHandle()
        {
            return native_observerThinkerHandle(this.nativeRef);
        }
        private native ThinkerHandle native_observerThinkerHandle(long _nativeRef);

        @Override
        public SlaveHandle observerSlaveHandle()
        {
            return native_observerSlaveHandle(this.nativeRef);
        }
        private native SlaveHandle native_observerSlaveHandle(long _nativeRef);

        @Override
        public SecurityHandle observerSecurityHandle()
        {
            return native_observerSecurityHandle(this.nativeRef);
        }
        private native SecurityHandle native_observerSecurityHandle(long _nativeRef);

        /**
         * The public name is observerRCHandle with upper-case RC, while the return type is
         * RcHandle; overrides must keep that exact spelling.
         */
        @Override
        public RcHandle observerRCHandle()
        {
            return native_observerRCHandle(this.nativeRef);
        }
        private native RcHandle native_observerRCHandle(long _nativeRef);

        @Override
        public CenterHandle observerCenterHandle()
        {
            return native_observerCenterHandle(this.nativeRef);
        }
        private native CenterHandle native_observerCenterHandle(long _nativeRef);

        @Override
        public ConditionHandle observerConditionHandle()
        {
            return native_observerConditionHandle(this.nativeRef);
        }
        private native ConditionHandle native_observerConditionHandle(long _nativeRef);

        @Override
        public ActionHandle observerActionHandle()
        {
            return native_observerActionHandle(this.nativeRef);
        }
        private native ActionHandle native_observerActionHandle(long _nativeRef);

        @Override
        public GuideHandle observerGuideHandle()
        {
            return native_observerGuideHandle(this.nativeRef);
        }
        private native GuideHandle native_observerGuideHandle(long _nativeRef);

        @Override
        public AirConHandle observerAirConHandle()
        {
            return native_observerAirConHandle(this.nativeRef);
        }
        private native AirConHandle native_observerAirConHandle(long _nativeRef);

        @Override
        public SmartPiHandle observerSmartPiHandle()
        {
            return native_observerSmartPiHandle(this.nativeRef);
        }
        private native SmartPiHandle native_observerSmartPiHandle(long _nativeRef);

        @Override
        public SlaveControl observerSlaveControl()
        {
            return native_observerSlaveControl(this.nativeRef);
        }
        private native SlaveControl native_observerSlaveControl(long _nativeRef);

        @Override
        public SlaveDoorLock observerSlaveDoorLock()
        {
            return native_observerSlaveDoorLock(this.nativeRef);
        }
        private native SlaveDoorLock native_observerSlaveDoorLock(long _nativeRef);

        @Override
        public MTHandle observerMTHandle()
        {
            return native_observerMTHandle(this.nativeRef);
        }
        private native MTHandle native_observerMTHandle(long _nativeRef);

        @Override
        public WifiPirHandle observerWifiPirHandle()
        {
            return native_observerWifiPirHandle(this.nativeRef);
        }
        private native WifiPirHandle native_observerWifiPirHandle(long _nativeRef);

        /**
         * The flag is passed through as is; run logging and debug logging are toggled by separate
         * native calls.
         */
        @Override
        public void setRunLogOutput(boolean enable)
        {
            native_setRunLogOutput(this.nativeRef, enable);
        }
        private native void native_setRunLogOutput(long _nativeRef, boolean enable);

        @Override
        public void setDebugLogOutput(boolean enable)
        {
            native_setDebugLogOutput(this.nativeRef, enable);
        }
        private native void native_setDebugLogOutput(long _nativeRef, boolean enable);

        /**
         * This method and networkContinue carry no arguments beyond the handle, so any connection
         * state they act on is held by the native object rather than the proxy.
         */
        @Override
        public void networkStop()
        {
            native_networkStop(this.nativeRef);
        }
        private native void native_networkStop(long _nativeRef);

        @Override
        public void networkContinue()
        {
            native_networkContinue(this.nativeRef);
        }
        private native void native_networkContinue(long _nativeRef);

        /**
         * The native side answers on each call; the proxy keeps no login state of its own.
         */
        @Override
        public boolean hasLogin()
        {
            return native_hasLogin(this.nativeRef);
        }
        private native boolean native_hasLogin(long _nativeRef);

        @Override
        public String getCurUsername()
        {
            return native_getCurUsername(this.nativeRef);
        }
        private native String native_getCurUsername(long _nativeRef);

        /**
         * The CurrentUserInfo object is whatever the native call returns; the proxy adds no
         * caching or null check.
         */
        @Override
        public CurrentUserInfo getCurUserInfo()
        {
            return native_getCurUserInfo(this.nativeRef);
        }
        private native CurrentUserInfo native_getCurUserInfo(long _nativeRef);

        /**
         * Only an IP string is passed here, unlike createApi, which also takes a port.
         */
        @Override
        public void setServerInfo(String serverIP)
        {
            native_setServerInfo(this.nativeRef, serverIP);
        }
        private native void native_setServerInfo(long _nativeRef, String serverIP);
    }
}
