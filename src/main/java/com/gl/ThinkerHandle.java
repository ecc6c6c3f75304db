/*
 * Declares the Java-side controls for Thinker appliances and sends every call to native code
 * through the nested CppProxy. Each CppProxy holds one nonzero native handle. Each public method
 * forwards its arguments unchanged, together with that handle, to a matching private native method
 * and returns whatever comes back. init passes a ThinkerHandleObserver to native code with the
 * handle. An atomic destroyed flag lets nativeDestroy run at most once, whether it is reached
 * through an explicit _djinni_private_destroy call or through finalize.
 */
package com.gl;

import java.util.concurrent.atomic.AtomicBoolean;

/** 智能电器控制接口 */
public abstract class ThinkerHandle {
    /** 初始化 */
    public abstract void init(ThinkerHandleObserver observer);

    /** 获取温湿度 */
    public abstract TempAndHumInfo getThinkerTempAndHum(String homeId, int deviceId);
    /** Thinker 进入学习 */
    public abstract byte thinkerEnterStudy(String homeId, int deviceId);
    /** Thinker 进入对码 */
    public abstract byte thinkerEnterMatch(String homeId, int deviceId);
    /** Thinker 取消学习或对码 */
    public abstract byte thinkerCancelStudy(String homeId, int deviceId);
    /** Thinker 发送按钮码 */
    public abstract byte thinkerSendButtonCode(String homeId,int deviceId,byte[] btnCode, byte dataType);
    /**
     * Thinker 配置路由器信息
     * @param routerInfo 路由器信息
     */
    public abstract byte thinkerSetRouterInfo(String homeId, int deviceId, String routerInfo);

    /**
     * Like the other requests, the GSM calls return only a byte from native code, so
     * toDeviceGSMInfoGet yields no GSM data directly.
     */
    public abstract byte toDeviceGSMInfoGet(String homeId, int deviceId);
    public abstract byte toDeviceGSMModelSet(String homeId, int deviceId, String gsmId, GSMModelModel model);
    public abstract byte toDeviceGSMCallSet(String homeId, int deviceId, boolean isEmergencyCall, String numbers);
    public abstract byte toDeviceGSMSmsSet(String homeId, int deviceId, String gsmId, String numbers);
    public abstract byte toDeviceGSMLangSet(String homeId, int deviceId, LanguageType language);

    /**
     * The offset getter also returns only a byte, unlike getThinkerTempAndHum, which returns a
     * whole TempAndHumInfo object.
     */
    public abstract byte toDeviceTempHumOffsetSet(String homeId, int deviceId, TempHumInfo tempHumInfo);
    public abstract byte toDeviceTempHumOffsetGet(String homeId, int deviceId);

    /**
     * The only subclass in this file. Its constructor is private and nothing here calls it, so
     * ordinary callers outside ThinkerHandle cannot create one.
     */
    private static final class CppProxy extends ThinkerHandle
    {
        /**
         * Opaque native handle, fixed for the object's lifetime and passed as the first argument
         * of every native call.
         */
        private final long nativeRef;
        /**
         * Starts false and is switched to true once. It keeps finalize and an explicit destroy, or
         * two racing threads, from both freeing the handle.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Rejects a zero handle at once, so every later native call receives a nonzero
            // reference.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void _djinni_private_destroy()
        {
            // getAndSet returns the previous value. The first caller sees false and frees the
            // native object; every later caller sees true and does nothing.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            // Releases the native side when the proxy is collected without an explicit destroy. If
            // destroy already ran, the flag makes this a no-op.
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void init(ThinkerHandleObserver observer)
        {
            native_init(this.nativeRef, observer);
        }
        private native void native_init(long _nativeRef, ThinkerHandleObserver observer);

        @Override
        public TempAndHumInfo getThinkerTempAndHum(String homeId, int deviceId)
        {
            // Returns the native result as is; there is no null check on the Java side.
            return native_getThinkerTempAndHum(this.nativeRef, homeId, deviceId);
        }
        private native TempAndHumInfo native_getThinkerTempAndHum(long _nativeRef, String homeId, int deviceId);

        @Override
        public byte thinkerEnterStudy(String homeId, int deviceId)
        {
            return native_thinkerEnterStudy(this.nativeRef, homeId, deviceId);
        }
        private native byte native_thinkerEnterStudy(long _nativeRef, String homeId, int deviceId);

        @Override
        public byte thinkerEnterMatch(String homeId, int deviceId)
        {
            return native_thinkerEnterMatch(this.nativeRef, homeId, deviceId);
        }
        private native byte native_thinkerEnterMatch(long _nativeRef, String homeId, int deviceId);

        @Override
        public byte thinkerCancelStudy(String homeId, int deviceId)
        {
            return native_thinkerCancelStudy(this.nativeRef, homeId, deviceId);
        }
        private native byte native_thinkerCancelStudy(long _nativeRef, String homeId, int deviceId);

        @Override
        public byte thinkerSendButtonCode(String homeId, int deviceId, byte[] btnCode, byte dataType)
        {
            // btnCode and dataType are forwarded as given, with no length or null check in Java.
            return native_thinkerSendButtonCode(this.nativeRef, homeId, deviceId, btnCode, dataType);
        }
        private native byte native_thinkerSendButtonCode(long _nativeRef, String homeId, int deviceId, byte[] btnCode, byte dataType);

        @Override
        public byte thinkerSetRouterInfo(String homeId, int deviceId, String routerInfo)
        {
            return native_thinkerSetRouterInfo(this.nativeRef, homeId, deviceId, routerInfo);
        }
        private native byte native_thinkerSetRouterInfo(long _nativeRef, String homeId, int deviceId, String routerInfo);

        @Override
        public byte toDeviceGSMInfoGet(String homeId, int deviceId)
        {
            return native_toDeviceGSMInfoGet(this.nativeRef, homeId, deviceId);
        }
        private native byte native_toDeviceGSMInfoGet(long _nativeRef, String homeId, int deviceId);

        @Override
        public byte toDeviceGSMModelSet(String homeId, int deviceId, String gsmId, GSMModelModel model)
        {
            return native_toDeviceGSMModelSet(this.nativeRef, homeId, deviceId, gsmId, model);
        }
        private native byte native_toDeviceGSMModelSet(long _nativeRef, String homeId, int deviceId, String gsmId, GSMModelModel model);

        @Override
        public byte toDeviceGSMCallSet(String homeId, int deviceId, boolean isEmergencyCall, String numbers)
        {
            return native_toDeviceGSMCallSet(this.nativeRef, homeId, deviceId, isEmergencyCall, numbers);
        }
        private native byte native_toDeviceGSMCallSet(long _nativeRef, String homeId, int deviceId, boolean isEmergencyCall, String numbers);

        @Override
        public byte toDeviceGSMSmsSet(String homeId, int deviceId, String gsmId, String numbers)
        {
            return native_toDeviceGSMSmsSet(this.nativeRef, homeId, deviceId, gsmId, numbers);
        }
        private native byte native_toDeviceGSMSmsSet(long _nativeRef, String homeId, int deviceId, String gsmId, String numbers);

        @Override
        public byte toDeviceGSMLangSet(String homeId, int deviceId, LanguageType language)
        {
            return native_toDeviceGSMLangSet(this.nativeRef, homeId, deviceId, language);
        }
        private native byte native_toDeviceGSMLangSet(long _nativeRef, String homeId, int deviceId, LanguageType language);

        @Override
        public byte toDeviceTempHumOffsetSet(String homeId, int deviceId, TempHumInfo tempHumInfo)
        {
            return native_toDeviceTempHumOffsetSet(this.nativeRef, homeId, deviceId, tempHumInfo);
        }
        private native byte native_toDeviceTempHumOffsetSet(long _nativeRef, String homeId, int deviceId, TempHumInfo tempHumInfo);

        @Override
        public byte toDeviceTempHumOffsetGet(String homeId, int deviceId)
        {
            return native_toDeviceTempHumOffsetGet(this.nativeRef, homeId, deviceId);
        }
        private native byte native_toDeviceTempHumOffsetGet(long _nativeRef, String homeId, int deviceId);

        /**
         * Frees the native object. It is reached only through _djinni_private_destroy, which
         * guards it with the destroyed flag.
         */
        private native void nativeDestroy(long nativeRef);
    }
}
