/*
 * Gives Java access to central-controller functions: registering an observer, asking whether a
 * device is the home's central unit, sending alarm, multi-channel light and scene-mode requests,
 * and reading the scene-mode list. Callers hold the abstract type, while the private CppProxy
 * holds a non-zero native handle and passes it, along with every argument, to a matching private
 * native method. Every method except init takes a tag string, and the device-specific ones also
 * take an int deviceID. Requests answer with a byte that comes straight from the native call, and
 * the handle is released at most once, via destroy or finalize.
 */
package com.gl;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 中央设备模块基本信息链接处理器
 */
public abstract class CenterHandle {
    
    public abstract void init(CenterHandleObserver observer);
    
    /**
     * 是否为中控设备
     */
    public abstract boolean isCenterOfHome(String tag, int deviceID);

    /**
     * 布放关闭蜂鸣器防区报警指令
     */
    public abstract byte deviceCloseAlarmReq(String tag, int deviceID);

    /**
     * 灯多路控制获取接口
     */
    public abstract byte deviceLightMultCtrlGetReq(String tag, int deviceID);

    /**
     * 灯多路控制设置接口
     */
    public abstract byte deviceLightMultCtrlSetReq(String tag, int deviceID, ActionFullType actionID, LightMultCtrlInfo actionData);

    /**
     * 中控设置场景模式接口
     */
    public abstract byte toDeviceLocationState(String tag, LocationStateAction actionState);

    /**
     * 中控获取场景模式接口
     */
    public abstract ArrayList<LocationPartState> getDeviceLocationStateList(String tag);

    /**
     * 中控获取场景模式设置数据接口
     */
    public abstract byte toDeviceCenterLinkGet(String tag, int deviceID);

    /**
     * Forwarding proxy; each override returns the native result with no checks or conversion on
     * the Java side.
     */
    private static final class CppProxy extends CenterHandle
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        /**
         * The atomic getAndSet lets only the first of any number of destroy calls, including the
         * one from finalize, reach nativeDestroy.
         */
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
         * The observer is handed to native code only; the proxy keeps no Java reference to it.
         */
        @Override
        public void init(CenterHandleObserver observer)
        {
            native_init(this.nativeRef, observer);
        }
        private native void native_init(long _nativeRef, CenterHandleObserver observer);

        @Override
        public boolean isCenterOfHome(String tag, int deviceID)
        {
            return native_isCenterOfHome(this.nativeRef, tag, deviceID);
        }
        private native boolean native_isCenterOfHome(long _nativeRef, String tag, int deviceID);

        @Override
        public byte deviceCloseAlarmReq(String tag, int deviceID)
        {
            return native_deviceCloseAlarmReq(this.nativeRef, tag, deviceID);
        }
        private native byte native_deviceCloseAlarmReq(long _nativeRef, String tag, int deviceID);

        @Override
        public byte deviceLightMultCtrlGetReq(String tag, int deviceID)
        {
            return native_deviceLightMultCtrlGetReq(this.nativeRef, tag, deviceID);
        }
        private native byte native_deviceLightMultCtrlGetReq(long _nativeRef, String tag, int deviceID);

        /**
         * All four arguments reach the native call as given, including a null actionID or
         * actionData.
         */
        @Override
        public byte deviceLightMultCtrlSetReq(String tag, int deviceID, ActionFullType actionID, LightMultCtrlInfo actionData)
        {
            return native_deviceLightMultCtrlSetReq(this.nativeRef, tag, deviceID, actionID, actionData);
        }
        private native byte native_deviceLightMultCtrlSetReq(long _nativeRef, String tag, int deviceID, ActionFullType actionID, LightMultCtrlInfo actionData);

        /**
         * Unlike the device requests, this one takes no deviceID; only the tag and the action
         * object are sent.
         */
        @Override
        public byte toDeviceLocationState(String tag, LocationStateAction actionState)
        {
            return native_toDeviceLocationState(this.nativeRef, tag, actionState);
        }
        private native byte native_toDeviceLocationState(long _nativeRef, String tag, LocationStateAction actionState);

        /**
         * The ArrayList comes from the native side and is returned as is, with no copy made in
         * Java.
         */
        @Override
        public ArrayList<LocationPartState> getDeviceLocationStateList(String tag)
        {
            return native_getDeviceLocationStateList(this.nativeRef, tag);
        }
        private native ArrayList<LocationPartState> native_getDeviceLocationStateList(long _nativeRef, String tag);

        @Override
        public byte toDeviceCenterLinkGet(String tag, int deviceID)
        {
            return native_toDeviceCenterLinkGet(this.nativeRef, tag, deviceID);
        }
        private native byte native_toDeviceCenterLinkGet(long _nativeRef, String tag, int deviceID);
    }
}
