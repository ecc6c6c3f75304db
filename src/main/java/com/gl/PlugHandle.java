package com.gl;

import java.util.concurrent.atomic.AtomicBoolean;

/** 智能插头 */
public abstract class PlugHandle {
    /**
     * 初始化
     * @param observer
     */
    public abstract void init(PlugHandleObserver observer);

    /**
     * 关闭所有电源
     * @return 请求的消息ID
     */
    public abstract byte plugAllClose();

    /**
     * 查询设备信息
     * @param homeId 家庭Id
     * @param tarId 目标设备Id
     * @return 设备的状态信息
     */
    public abstract PlugCtrlBackInfo getPlugState(String homeId, int tarId);

    /**
     * 查询设备状态信息
     * @param homeId 家庭Id
     * @param tarId 目标设备Id
     */
    public abstract byte checkPlugState(String homeId, int tarId);

    /**
     * 读取定时列表
     * @param homeId 家庭Id
     * @param tarId 目标设备Id
     */
    public abstract byte getPlugTimerList(String homeId, int tarId);

    /**
     * 控制设备
     * @param homeId 家庭Id
     * @param tarId 目标设备id
     * @param plugState 控制的状态等信息
     * @return 请求的消息ID
     */
    public abstract byte plugCtrl(String homeId, int tarId, PlugCtrlState plugState);

    /**
     * 延时操作
     * @param homeId 家庭Id
     * @param tarId 目标设备Id
     * @param plugAction 延时操作类型  add:添加  del:删除
     * @param delayInfo 延时配置信息
     * @return 请求的消息ID
     */
    public abstract byte plugDelayAct(String homeId, int tarId, PlugDelayAction plugAction, PlugDelayInfo delayInfo);

    /**
     * 添加定时
     * @param homeId 家庭Id
     * @param tarId 目标设备Id
     * @param timerAction 添加定时的信息
     * @return 请求的消息ID
     */
    public abstract byte plugTimerAction(String homeId, int tarId, PlugTimerActionInfo timerAction);

    /**
     * 获取操作记录
     * @param homeId 家庭Id
     * @param tarId 目标设备Id
     * @return 请求的消息ID
     */
    public abstract byte plugGetActRecord(String homeId, int tarId);

    /**
     * 添加循环布防
     * @param homeId 家庭Id
     * @param tarId 目标设备Id
     * @param armInfo 循环布防信息
     * @return 请求的消息ID
     */
    public abstract byte plugCycleArmSet(String homeId, int tarId, PlugCycleArmInfo armInfo);

    /**
     * 循环布防列表
     * @param homeId 家庭Id
     * @param tarId 目标设备Id
     * @return 请求的消息ID
     */
    public abstract byte plugCycleArmListGet(String homeId, int tarId);

    /**
     * 推送开关状态
     * @param homeId 家庭Id
     * @param tarId 目标设备Id
     * @param watchesNum 按键顺序
     * @param powerState 电源状态
     * @return 请求的消息ID
     */
    public abstract byte plugPushSwitch(String homeId, int tarId, byte watchesNum, byte powerState);

    /**
     * 设置电源双击功能
     * @param homeId 家庭Id
     * @param tarId 目标设备Id
     * @param watchesNum 按键序号 0x00: l1 0x02: l2
     * @param state 电源状态
     * @return 请求的消息ID
     */
    public abstract byte plugDoubleClick(String homeId, int tarId, byte watchesNum, short state);

    /**
     * 设置用电监控功能
     * @param homeId 家庭Id
     * @param tarId 目标设备Id
     * @param checkType 监控方式
     * @param year 年
     * @param month 月
     * @param day 日
     * @return 请求的消息ID
     */
    public abstract byte plugElectricConsumeCheck(String homeId, int tarId, byte checkType, short year, byte month, byte day);


    /**
     * Java-side proxy for a native object; every call passes nativeRef to native code, so this
     * object is only usable while that native object has not been destroyed.
     */
    private static final class CppProxy extends PlugHandle
    {
        /**
         * Flag that makes native destruction happen at most once, even when explicit destroy and
         * finalization both run or race on different threads.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;
        /**
         * A zero handle is rejected at construction, so every later native call is made with a
         * nonzero nativeRef.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        /**
         * Releases the native object once; getAndSet(true) returns the previous value, so only the
         * first caller reaches nativeDestroy and later calls do nothing.
         */
        public void _djinni_private_destroy()
        {
            boolean destroyed = this.destroyed.getAndSet(true);
            // After this runs, nativeRef still holds the old handle, but it must not be passed to
            // native code again.
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        /**
         * Fallback release when the proxy is garbage collected without an explicit destroy; the
         * atomic flag keeps it from freeing the native object a second time.
         */
        protected void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void init(PlugHandleObserver observer)
        {
            // The observer is handed to native code, which may call back on it after init returns.
            native_init(this.nativeRef, observer);
        }
        private native void native_init(long _nativeRef, PlugHandleObserver observer);

        @Override
        public byte plugAllClose()
        {
            // The returned byte is the request message ID; any reply is expected to arrive later
            // through the observer rather than as this return value.
            return native_plugAllClose(this.nativeRef);
        }
        private native byte native_plugAllClose(long _nativeRef);

        @Override
        public PlugCtrlBackInfo getPlugState(String homeId, int tarId)
        {
            // Unlike the request methods, this call returns the state object directly instead of a
            // message ID.
            return native_getPlugState(this.nativeRef, homeId, tarId);
        }
        private native PlugCtrlBackInfo native_getPlugState(long _nativeRef, String homeId, int tarId);

        @Override
        public byte checkPlugState(String homeId, int tarId)
        {
            return native_checkPlugState(this.nativeRef, homeId, tarId);
        }
        private native byte native_checkPlugState(long _nativeRef, String homeId, int tarId);

        @Override
        public byte getPlugTimerList(String homeId, int tarId)
        {
            return native_getPlugTimerList(this.nativeRef, homeId, tarId);
        }
        private native byte native_getPlugTimerList(long _nativeRef, String homeId, int tarId);

        @Override
        public byte plugCtrl(String homeId, int tarId, PlugCtrlState plugState)
        {
            return native_plugCtrl(this.nativeRef, homeId, tarId, plugState);
        }
        private native byte native_plugCtrl(long _nativeRef, String homeId, int tarId, PlugCtrlState plugState);

        @Override
        public byte plugDelayAct(String homeId, int tarId, PlugDelayAction plugAction, PlugDelayInfo delayInfo)
        {
            return native_plugDelayAct(this.nativeRef, homeId, tarId, plugAction, delayInfo);
        }
        private native byte native_plugDelayAct(long _nativeRef, String homeId, int tarId, PlugDelayAction plugAction, PlugDelayInfo delayInfo);

        @Override
        public byte plugTimerAction(String homeId, int tarId, PlugTimerActionInfo timerAction)
        {
            return native_plugTimerAction(this.nativeRef, homeId, tarId, timerAction);
        }
        private native byte native_plugTimerAction(long _nativeRef, String homeId, int tarId, PlugTimerActionInfo timerAction);

        @Override
        public byte plugGetActRecord(String homeId, int tarId)
        {
            return native_plugGetActRecord(this.nativeRef, homeId, tarId);
        }
        private native byte native_plugGetActRecord(long _nativeRef, String homeId, int tarId);

        @Override
        public byte plugCycleArmSet(String homeId, int tarId, PlugCycleArmInfo armInfo)
        {
            return native_plugCycleArmSet(this.nativeRef, homeId, tarId, armInfo);
        }
        private native byte native_plugCycleArmSet(long _nativeRef, String homeId, int tarId, PlugCycleArmInfo armInfo);

        @Override
        public byte plugCycleArmListGet(String homeId, int tarId)
        {
            return native_plugCycleArmListGet(this.nativeRef, homeId, tarId);
        }
        private native byte native_plugCycleArmListGet(long _nativeRef, String homeId, int tarId);

        @Override
        public byte plugPushSwitch(String homeId, int tarId, byte watchesNum, byte powerState)
        {
            // watchesNum and powerState are passed through as raw bytes; their range is not
            // checked on the Java side.
            return native_plugPushSwitch(this.nativeRef, homeId, tarId, watchesNum, powerState);
        }
        private native byte native_plugPushSwitch(long _nativeRef, String homeId, int tarId, byte watchesNum, byte powerState);

        @Override
        public byte plugDoubleClick(String homeId, int tarId, byte watchesNum, short state)
        {
            return native_plugDoubleClick(this.nativeRef, homeId, tarId, watchesNum, state);
        }
        private native byte native_plugDoubleClick(long _nativeRef, String homeId, int tarId, byte watchesNum, short state);

        @Override
        public byte plugElectricConsumeCheck(String homeId, int tarId, byte checkType, short year, byte month, byte day)
        {
            // The date goes out as separate year, month and day values with no validation here; an
            // invalid day such as month 2, day 31 reaches native code unchanged.
            return native_plugElectricConsumeCheck(this.nativeRef, homeId, tarId, checkType, year, month, day);
        }
        private native byte native_plugElectricConsumeCheck(long _nativeRef, String homeId, int tarId, byte checkType, short year, byte month, byte day);
    }
}
