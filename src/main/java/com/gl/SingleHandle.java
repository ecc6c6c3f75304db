/*
 * Declares the control interface to native code for individual devices: a Wi-Fi curtain, a colour
 * bulb, a colour-temperature light, a multi-way feedback switch, a gas guard and a door lock. Read
 * methods return current state directly. Control, timer and colour-temperature requests return a
 * byte passed through unchanged from native code. The nested CppProxy forwards every method,
 * together with its stored native handle, to a private native method. The init observer declares
 * from* callbacks named after the toDevice* requests, and they carry a StateType, the ids and any
 * timer list.
 */
package com.gl;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SingleHandle {
    /**
     * The observer is handed to native code here; CppProxy does not store it.
     */
    public abstract void init(SingleHandleObserver observer);

    /**
     * Curtain state comes back as a bare int from native code; Java gives it no range or meaning.
     */
    public abstract int getWifiCurtainState(String homeId, int deviceId);

    public abstract ColorBulbState getColorBulbState(String homeId, int deviceId);

    public abstract ColorTempStateInfo getColorTempState(String homeId, int deviceId);

    public abstract FeedbackSwitchState getFeedbackSwitchState(String homeId, int deviceId);

    public abstract GasGuardState getGasGuardState(String homeId, int deviceId);

    /**
     * Door lock state is reduced to a boolean by the native call.
     */
    public abstract boolean getDoorLockState(String homeId, int deviceId);

    /**
     * Wifi窗帘 控制
     */
    public abstract byte curtainCtrl(String id, int deviceId, int direction);

    /**
     * 控制 Wifi窗帘 暂停
     */
    public abstract byte curtainStop(String id, int deviceId);

    /**
     * Wifi窗帘 回滚
     */
    public abstract byte curtainRollback(String id, int deviceId);

    /**
     * 彩色灯泡 操作
     */
    public abstract byte colorBulbCtrl(String id, int deviceId, ColorBulbState state);

    /**
     * 发送 色温控制请求
     */
    public abstract byte toCtrlColorTempReq(String id, int deviceId, ColorTempCtrlInfo info);

    /**
     * 反馈 多路开关 控制
     */
    public abstract byte feedbackSwitchCtrl(String id, int deviceId, int roadNum, boolean onOffState);

    /**
     * 门锁 远程开门
     */
    public abstract byte doorLockUnlock(String id, int deviceId);

    /**
     * 燃气安防终端 开/关
     */
    public abstract byte gasGuardCtrl(String id, int deviceId, boolean alarmState);

    /**
     * Only the request byte comes back here; the timer list itself is delivered through
     * SingleHandleObserver.fromDeviceWifiCurtainTimerList, which receives an
     * ArrayList<SingleSmartTimer>.
     */
    public abstract byte toDeviceWifiCurtainTimerList(String id, int deviceId);

    /**
     * mode selects what the set request does with timer, and the matching observer callback echoes
     * that mode back.
     */
    public abstract byte toDeviceWifiCurtainTimerSet(String id, int deviceId, ActionFullType mode, SingleSmartTimer timer);

    public abstract byte toDeviceColorBulbTimerList(String id, int deviceId);

    public abstract byte toDeviceColorBulbTimerSet(String id, int deviceId, ActionFullType mode, SingleSmartTimer timer);

    /**
     * Takes one ColorTempRangeInfo, while SingleHandleObserver.fromDeviceColorTemAct delivers a
     * list of them.
     */
    public abstract byte toDeviceColorTemAct(String id, int deviceId, ActionFullType action, ColorTempRangeInfo info);

    //[多路开关]定时列表
    public abstract byte toDeviceFeedbackSwitchTimerList(String id, int deviceId);

    //[多路开关]定时设置
    public abstract byte toDeviceFeedbackSwitchTimerSet(String id, int deviceId, ActionFullType mode, SingleSmartTimer timer);

    /**
     * Same lifecycle as the other proxies: the handle must be non-zero at construction, and
     * release happens at most once.
     */
    private static final class CppProxy extends SingleHandle
    {
        /**
         * Read by every forwarding method; it is never reassigned.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private CppProxy(long nativeRef)
        {
            // Fails fast on a zero handle, so no forwarding method ever sends 0 to native code.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }
        private native void nativeDestroy(long nativeRef);
        public void _djinni_private_destroy()
        {
            // The atomic swap leaves exactly one caller holding false; that caller is the only one
            // that reaches nativeDestroy.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            // The release runs on finalization as well, and the flag turns it into a no-op if it
            // was already done explicitly.
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void init(SingleHandleObserver observer)
        {
            // From here on, each method reads nativeRef and forwards its arguments unchanged to
            // its native twin.
            native_init(this.nativeRef, observer);
        }
        private native void native_init(long _nativeRef, SingleHandleObserver observer);

        @Override
        public int getWifiCurtainState(String homeId, int deviceId)
        {
            return native_getWifiCurtainState(this.nativeRef, homeId, deviceId);
        }
        private native int native_getWifiCurtainState(long _nativeRef, String homeId, int deviceId);

        @Override
        public ColorBulbState getColorBulbState(String homeId, int deviceId)
        {
            return native_getColorBulbState(this.nativeRef, homeId, deviceId);
        }
        private native ColorBulbState native_getColorBulbState(long _nativeRef, String homeId, int deviceId);

        @Override
        public ColorTempStateInfo getColorTempState(String homeId, int deviceId)
        {
            return native_getColorTempState(this.nativeRef, homeId, deviceId);
        }
        private native ColorTempStateInfo native_getColorTempState(long _nativeRef, String homeId, int deviceId);

        @Override
        public FeedbackSwitchState getFeedbackSwitchState(String homeId, int deviceId)
        {
            return native_getFeedbackSwitchState(this.nativeRef, homeId, deviceId);
        }
        private native FeedbackSwitchState native_getFeedbackSwitchState(long _nativeRef, String homeId, int deviceId);

        @Override
        public GasGuardState getGasGuardState(String homeId, int deviceId)
        {
            return native_getGasGuardState(this.nativeRef, homeId, deviceId);
        }
        private native GasGuardState native_getGasGuardState(long _nativeRef, String homeId, int deviceId);

        @Override
        public boolean getDoorLockState(String homeId, int deviceId)
        {
            return native_getDoorLockState(this.nativeRef, homeId, deviceId);
        }
        private native boolean native_getDoorLockState(long _nativeRef, String homeId, int deviceId);

        @Override
        public byte curtainCtrl(String id, int deviceId, int direction)
        {
            return native_curtainCtrl(this.nativeRef, id, deviceId, direction);
        }
        private native byte native_curtainCtrl(long _nativeRef, String id, int deviceId, int direction);

        @Override
        public byte curtainStop(String id, int deviceId)
        {
            return native_curtainStop(this.nativeRef, id, deviceId);
        }
        private native byte native_curtainStop(long _nativeRef, String id, int deviceId);

        @Override
        public byte curtainRollback(String id, int deviceId)
        {
            return native_curtainRollback(this.nativeRef, id, deviceId);
        }
        private native byte native_curtainRollback(long _nativeRef, String id, int deviceId);

        @Override
        public byte colorBulbCtrl(String id, int deviceId, ColorBulbState state)
        {
            return native_colorBulbCtrl(this.nativeRef, id, deviceId, state);
        }
        private native byte native_colorBulbCtrl(long _nativeRef, String id, int deviceId, ColorBulbState state);

        @Override
        public byte toCtrlColorTempReq(String id, int deviceId, ColorTempCtrlInfo info)
        {
            return native_toCtrlColorTempReq(this.nativeRef, id, deviceId, info);
        }
        private native byte native_toCtrlColorTempReq(long _nativeRef, String id, int deviceId, ColorTempCtrlInfo info);

        @Override
        public byte feedbackSwitchCtrl(String id, int deviceId, int roadNum, boolean onOffState)
        {
            // roadNum and onOffState go to native code as given; Java does not check roadNum
            // against the device's number of ways.
            return native_feedbackSwitchCtrl(this.nativeRef, id, deviceId, roadNum, onOffState);
        }
        private native byte native_feedbackSwitchCtrl(long _nativeRef, String id, int deviceId, int roadNum, boolean onOffState);

        @Override
        public byte doorLockUnlock(String id, int deviceId)
        {
            return native_doorLockUnlock(this.nativeRef, id, deviceId);
        }
        private native byte native_doorLockUnlock(long _nativeRef, String id, int deviceId);

        @Override
        public byte gasGuardCtrl(String id, int deviceId, boolean alarmState)
        {
            return native_gasGuardCtrl(this.nativeRef, id, deviceId, alarmState);
        }
        private native byte native_gasGuardCtrl(long _nativeRef, String id, int deviceId, boolean alarmState);

        @Override
        public byte toDeviceWifiCurtainTimerList(String id, int deviceId)
        {
            return native_toDeviceWifiCurtainTimerList(this.nativeRef, id, deviceId);
        }
        private native byte native_toDeviceWifiCurtainTimerList(long _nativeRef, String id, int deviceId);

        @Override
        public byte toDeviceWifiCurtainTimerSet(String id, int deviceId, ActionFullType mode, SingleSmartTimer timer)
        {
            return native_toDeviceWifiCurtainTimerSet(this.nativeRef, id, deviceId, mode, timer);
        }
        private native byte native_toDeviceWifiCurtainTimerSet(long _nativeRef, String id, int deviceId, ActionFullType mode, SingleSmartTimer timer);

        @Override
        public byte toDeviceColorBulbTimerList(String id, int deviceId)
        {
            return native_toDeviceColorBulbTimerList(this.nativeRef, id, deviceId);
        }
        private native byte native_toDeviceColorBulbTimerList(long _nativeRef, String id, int deviceId);

        @Override
        public byte toDeviceColorBulbTimerSet(String id, int deviceId, ActionFullType mode, SingleSmartTimer timer)
        {
            return native_toDeviceColorBulbTimerSet(this.nativeRef, id, deviceId, mode, timer);
        }
        private native byte native_toDeviceColorBulbTimerSet(long _nativeRef, String id, int deviceId, ActionFullType mode, SingleSmartTimer timer);

        @Override
        public byte toDeviceFeedbackSwitchTimerList(String id, int deviceId)
        {
            return native_toDeviceFeedbackSwitchTimerList(this.nativeRef, id, deviceId);
        }
        private native byte native_toDeviceFeedbackSwitchTimerList(long _nativeRef, String id, int deviceId);

        @Override
        public byte toDeviceFeedbackSwitchTimerSet(String id, int deviceId, ActionFullType mode, SingleSmartTimer timer)
        {
            return native_toDeviceFeedbackSwitchTimerSet(this.nativeRef, id, deviceId, mode, timer);
        }
        private native byte native_toDeviceFeedbackSwitchTimerSet(long _nativeRef, String id, int deviceId, ActionFullType mode, SingleSmartTimer timer);

        @Override
        public byte toDeviceColorTemAct(String id, int deviceId, ActionFullType action, ColorTempRangeInfo info)
        {
            // The byte result is returned as is; the outcome arrives later through
            // fromDeviceColorTemAct.
            return native_toDeviceColorTemAct(this.nativeRef, id, deviceId, action, info);
        }
        private native byte native_toDeviceColorTemAct(long _nativeRef, String id, int deviceId, ActionFullType action, ColorTempRangeInfo info);
    }
}
