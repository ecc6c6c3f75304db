package com.gl;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/** 红外转发器 */
public abstract class RcHandle {
    /**
     * 初始化
     * @param observer 初始化
     */
    public abstract void init(RcHandleObserver observer);

    /**
     * 创建指令文件
     * @param codeType 学习方式
     * @return     指令文件标识，为空表示创建失败
     */
    public abstract String createCode(CodeCreateType codeType);

    /**
     * 查询设备状态
     * @param homeId      家庭标识
     * @param ctrlId      目标设备标识
     * @return 状态信息
     */
    public abstract RcStateInfo getRcState(String homeId, int ctrlId);

    /**
     * 获取按键列表
     * @param homeId 家庭标识
     * @param ctrlId 目标设备标识
     * @return 按键数据
     */
    public abstract ArrayList<KeyInfo> getKeyList(String homeId, int ctrlId);

    /**
     * 获取虚拟设备列表
     * @param homeId 家庭标识
     * @param ctrlId 目标设备标识
     * @return 虚拟设备数据
     */
    public abstract ArrayList<DeviceQuickInfo> getDeviceQuickList(String homeId, int ctrlId);

    /**
     * 获取虚拟电视频道列表
     * @param homeId 家庭标识
     * @param ctrlId 目标设备标识
     * @return 虚拟电视频道数据
     */
    public abstract ArrayList<ChannelInfo> getChannelList(String homeId, int ctrlId);

    /**
     * 设置虚拟电视频道参数
     * @param homeId     家庭标识
     * @param ctrlId     目标设备标识
     * @param lChannel   虚拟电视频道数据
     */
    public abstract void setChannelList(String homeId, int ctrlId, ArrayList<ChannelInfo> lChannel);

    /**
     * 获取指令文件对应的按键
     * @param homeId    家庭标识
     * @param ctrlId    目标设备标识
     * @return 请求标识
     */
    public abstract byte thinkerKeyGetReq(String homeId, int ctrlId);

    /**
     * 设置按键
     * @param homeId  家庭标识
     * @param ctrlId  目标设备标识
     * @param action  按键操作类似
     * @param keyInfo 设置的参数
     * @param path    指令文件路径
     * @return 请求标识
     */
    public abstract byte thinkerKeySetReq(String homeId, int ctrlId, ActionFullType action, KeyInfo keyInfo, String path);

    /**
     * 发送带发射指令
     * @param homeId     家庭标识
     * @param ctrlId     目标设备标识
     * @param keyIdx     按键索引
     * @return 请求标识
     */
    public abstract byte thinkerCtrlRcReq(String homeId, int ctrlId, byte keyIdx);

    /**
     * 发送虚拟电视添加频道操作
     * @param homeId 家庭标识
     * @param ctrlId 目标设备标识
     * @param iKeys  待添加的频道数据
     * @return 请求标识
     */
    public abstract byte ctrlIrChannelReq(String homeId, int ctrlId, ArrayList<Byte> iKeys);

    /**
     * 发送虚拟电视添加频道请求
     * @param homeId  家庭标识
     * @param ctrlId  目标设备标识
     * @param lSubDev 待添加的频道数据
     * @return 请求标识
     */
    public abstract byte ctrlDbChannelReq(String homeId, int ctrlId, ArrayList<ChannelCode> lSubDev);

    /**
     * 虚拟电视按键排序请求
     * @param homeId    家庭标识
     * @param ctrlId    目标设备标识
     * @param lParm     待设置的按键数据
     */
    public abstract void roomDeviceKeyOrder(String homeId, int ctrlId, ArrayList<OrderInfo> lParm);

    /**
     * 虚拟设备增加设置
     * @param homeId          家庭标识
     * @param ctrlId          目标设备标识
     * @param action          操作指令   add:添加    change:修改 delete:删除
     * @param deviceQuickInfo 设备信息结构体
     */
    public abstract void roomDeviceQuickSet(String homeId, int ctrlId, ActionFullType action, DeviceQuickInfo deviceQuickInfo);

    /**
     * 虚拟设备排序请求
     * @param homeId    家庭标识
     * @param ctrlId    目标设备标识
     * @param lParm     待设置的虚拟设备数据
     */
    public abstract void roomDeviceQuickOrder(String homeId, int ctrlId, ArrayList<OrderInfo> lParm);

    /**
     * 虚拟电视上传自学成功的指令文件
     * @param homeId     家庭标识
     * @param ctrlId     目标设备标识
     * @param IRCode     指令内容
     * @param length     指令长度
     * @return 请求标识
     */
    public abstract byte thinkerCtrlDbIrReq(String homeId, int ctrlId, byte[] IRCode, byte length);

    /**
     * 虚拟空调上传指令文件的控制请求，用于控制除开关灯外的其它按键,返回值为空序号
     * @param homeId          家庭标识
     * @param ctrlId          目标设备标识
     * @param iRCode          空调控制指令
     * @param dbAcCtrlInfo    设置的参数
     * @return 请求标识
     */
    public abstract byte thinkerCtrlDbAc1Req(String homeId, int ctrlId, byte[] iRCode, DbAcCtrlInfo dbAcCtrlInfo);

    /**
     * 虚拟空调按键请求
     * @param homeId      家庭标识
     * @param ctrlId      目标设备标识
     * @param keyInfo     空调控制指令
     * @return 请求标识
     */
    public abstract byte thinkerCtrlDbAc2Req(String homeId, int ctrlId, DbAirKeyType keyInfo);

    /**
     * 控制指令发送数据库响应接口
     * @param homeId       家庭标识
     * @param ctrlId       目标设备标识
     * @param index        索引
     * @param IRCode       空调控制指令
     * @return 请求标识
     */
    public abstract byte thinkerCtrlDbAc3Req(String homeId, int ctrlId, byte index, byte IRCode);


    /**
     * Java-side proxy for the native infrared controller; all calls forward to native code using
     * nativeRef, which must still be alive.
     */
    private static final class CppProxy extends RcHandle {
        /**
         * Guards against a double native free when explicit destruction and finalization both
         * happen.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private final long nativeRef;

        /**
         * A zero native handle cannot be wrapped, so construction fails instead of later native
         * calls receiving zero.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);

        /**
         * Only the first caller sees false from getAndSet and releases the native object; repeated
         * calls are no-ops.
         */
        public void _djinni_private_destroy() {
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        /**
         * Releases the native object if the proxy is collected without an explicit destroy; the
         * flag prevents a second release.
         */
        protected void finalize() throws java.lang.Throwable {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public void init(RcHandleObserver observer) {
            // The observer is passed to native code, which can later call back on it.
            native_init(this.nativeRef, observer);
        }

        private native void native_init(long _nativeRef, RcHandleObserver observer);

        @Override
        public String createCode(CodeCreateType codeType) {
            // According to the interface comment, an empty result means the instruction file was
            // not created, so callers should check for it before using the value.
            return native_createCode(this.nativeRef, codeType);
        }

        private native String native_createCode(long _nativeRef, CodeCreateType codeType);

        @Override
        public RcStateInfo getRcState(String homeId, int ctrlId) {
            return native_getRcState(this.nativeRef, homeId, ctrlId);
        }

        private native RcStateInfo native_getRcState(long _nativeRef, String homeId, int ctrlId);

        @Override
        public ArrayList<KeyInfo> getKeyList(String homeId, int ctrlId) {
            // Returns a list built by native code; the call itself does not say whether it is
            // shared or freshly created.
            return native_getKeyList(this.nativeRef, homeId, ctrlId);
        }

        private native ArrayList<KeyInfo> native_getKeyList(long _nativeRef, String homeId, int ctrlId);

        @Override
        public ArrayList<DeviceQuickInfo> getDeviceQuickList(String homeId, int ctrlId) {
            return native_getDeviceQuickList(this.nativeRef, homeId, ctrlId);
        }

        private native ArrayList<DeviceQuickInfo> native_getDeviceQuickList(long _nativeRef, String homeId, int ctrlId);

        @Override
        public ArrayList<ChannelInfo> getChannelList(String homeId, int ctrlId) {
            return native_getChannelList(this.nativeRef, homeId, ctrlId);
        }

        private native ArrayList<ChannelInfo> native_getChannelList(long _nativeRef, String homeId, int ctrlId);

        @Override
        public void setChannelList(String homeId, int ctrlId, ArrayList<ChannelInfo> lChannel) {
            // The channel list is handed to native code as is; no copy or check of its entries is
            // made on the Java side.
            native_setChannelList(this.nativeRef, homeId, ctrlId, lChannel);
        }

        private native void native_setChannelList(long _nativeRef, String homeId, int ctrlId, ArrayList<ChannelInfo> lChannel);

        @Override
        public byte thinkerKeyGetReq(String homeId, int ctrlId) {
            return native_thinkerKeyGetReq(this.nativeRef, homeId, ctrlId);
        }

        private native byte native_thinkerKeyGetReq(long _nativeRef, String homeId, int ctrlId);

        @Override
        public byte thinkerKeySetReq(String homeId, int ctrlId, ActionFullType action, KeyInfo keyInfo, String path) {
            // path is forwarded with no check that it exists or is non-null.
            return native_thinkerKeySetReq(this.nativeRef, homeId, ctrlId, action, keyInfo, path);
        }

        private native byte native_thinkerKeySetReq(long _nativeRef, String homeId, int ctrlId, ActionFullType action, KeyInfo keyInfo, String path);

        @Override
        public byte thinkerCtrlRcReq(String homeId, int ctrlId, byte keyIdx) {
            // keyIdx is a signed byte, so indices above 127 must be passed in their wrapped
            // negative form.
            return native_thinkerCtrlRcReq(this.nativeRef, homeId, ctrlId, keyIdx);
        }

        private native byte native_thinkerCtrlRcReq(long _nativeRef, String homeId, int ctrlId, byte keyIdx);

        @Override
        public byte ctrlIrChannelReq(String homeId, int ctrlId, ArrayList<Byte> iKeys) {
            // A list of boxed Byte values; an element that is null reaches native code unchanged.
            return native_ctrlIrChannelReq(this.nativeRef, homeId, ctrlId, iKeys);
        }

        private native byte native_ctrlIrChannelReq(long _nativeRef, String homeId, int ctrlId, ArrayList<Byte> iKeys);

        @Override
        public byte ctrlDbChannelReq(String homeId, int ctrlId, ArrayList<ChannelCode> lSubDev) {
            return native_ctrlDbChannelReq(this.nativeRef, homeId, ctrlId, lSubDev);
        }

        private native byte native_ctrlDbChannelReq(long _nativeRef, String homeId, int ctrlId, ArrayList<ChannelCode> lSubDev);

        @Override
        public void roomDeviceKeyOrder(String homeId, int ctrlId, ArrayList<OrderInfo> lParm) {
            native_roomDeviceKeyOrder(this.nativeRef, homeId, ctrlId, lParm);
        }

        private native void native_roomDeviceKeyOrder(long _nativeRef, String homeId, int ctrlId, ArrayList<OrderInfo> lParm);

        @Override
        public void roomDeviceQuickSet(String homeId, int ctrlId, ActionFullType action, DeviceQuickInfo deviceQuickInfo) {
            native_roomDeviceQuickSet(this.nativeRef, homeId, ctrlId, action, deviceQuickInfo);
        }

        private native void native_roomDeviceQuickSet(long _nativeRef, String homeId, int ctrlId, ActionFullType action, DeviceQuickInfo deviceQuickInfo);

        @Override
        public void roomDeviceQuickOrder(String homeId, int ctrlId, ArrayList<OrderInfo> lParm) {
            native_roomDeviceQuickOrder(this.nativeRef, homeId, ctrlId, lParm);
        }

        private native void native_roomDeviceQuickOrder(long _nativeRef, String homeId, int ctrlId, ArrayList<OrderInfo> lParm);

        @Override
        public byte thinkerCtrlDbIrReq(String homeId, int ctrlId, byte[] IRCode, byte length) {
            // length is passed separately from the array and is not compared with IRCode.length
            // here, so the two must be kept consistent by the caller.
            return native_thinkerCtrlDbIrReq(this.nativeRef, homeId, ctrlId, IRCode, length);
        }

        private native byte native_thinkerCtrlDbIrReq(long _nativeRef, String homeId, int ctrlId, byte[] IRCode, byte length);

        @Override
        public byte thinkerCtrlDbAc1Req(String homeId, int ctrlId, byte[] iRCode, DbAcCtrlInfo dbAcCtrlInfo) {
            // Per the interface comment, this serves the air conditioner keys other than the power
            // switch.
            return native_thinkerCtrlDbAc1Req(this.nativeRef, homeId, ctrlId, iRCode, dbAcCtrlInfo);
        }

        private native byte native_thinkerCtrlDbAc1Req(long _nativeRef, String homeId, int ctrlId, byte[] iRCode, DbAcCtrlInfo dbAcCtrlInfo);

        @Override
        public byte thinkerCtrlDbAc2Req(String homeId, int ctrlId, DbAirKeyType keyInfo) {
            return native_thinkerCtrlDbAc2Req(this.nativeRef, homeId, ctrlId, keyInfo);
        }

        private native byte native_thinkerCtrlDbAc2Req(long _nativeRef, String homeId, int ctrlId, DbAirKeyType keyInfo);

        @Override
        public byte thinkerCtrlDbAc3Req(String homeId, int ctrlId, byte index, byte IRCode) {
            // Here IRCode is a single byte, not an array as in the other upload methods.
            return native_thinkerCtrlDbAc3Req(this.nativeRef, homeId, ctrlId, index, IRCode);
        }

        private native byte native_thinkerCtrlDbAc3Req(long _nativeRef, String homeId, int ctrlId, byte index, byte IRCode);
    }
}
