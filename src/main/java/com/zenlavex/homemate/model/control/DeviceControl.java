package com.zenlavex.homemate.model.control;

import android.content.Context;

import com.zenlavex.homemate.bo.DeviceStatus;
import com.zenlavex.homemate.model.base.RequestConfig;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.DeviceUtil;
import com.zenlavex.homemate.util.MyLogger;

/**
 * 设备控制类(需继承实现)
 *
 */
public abstract class DeviceControl extends AbstractDeviceControl {
    private static final int DELAY_TIME = 2;

    public DeviceControl(Context context) {
        super(context);
    }

    @Override
    public abstract void onControlDeviceResult(String uid, String deviceId, int cmd);

    /**
     * 空调控制
     *
     * @param order     指令
     * @param value1    值1
     * @param deviceId  设备ID
     * @param uid       网关设备uid
     * @param value2    值2
     * @param value3    值3
     * @param value4    值4
     * @param userName  用户名称
     */
    public void acControl(String userName, String uid, String deviceId,
                          String order, int value1, int value2, int value3, int value4) {
        MyLogger.commLog().i("acControl()-uid:" + uid + "order" + order + ",deviceId:" + deviceId
                + ",value1:" + value1 + ",value2:" + value2 + ",value3:" + value3 + ",value4:" + value4);
        // Whether the gateway answers this AC order with a default response decides both flags
        // below.
        boolean isControlNoDefaultRespone = DeviceUtil.isControlNoDefaultResponeByOrder(order);
        boolean updateStatus, sendGw;
        updateStatus = sendGw = !isControlNoDefaultRespone;
        // The last two flags are the send-to-gateway and update-status switches, both 1 unless the
        // order is one that gets no default response, in which case both are 0.
        startControlDevice(userName, uid, deviceId, order, value1, value2, value3, value4, 0, false, sendGw ? 1 : 0, updateStatus ? 1 : 0);
    }

    //--------------------设备通用操作---------------------
    /**
     * 开
     *
     * @param uid
     * @param deviceId
     */
    public void on(String uid, String deviceId) {
        // A delay of 0 means the command is sent at once.
        on(uid, deviceId, 0);
    }

    /**
     * 开
     *
     * @param uid
     * @param deviceId
     */
    public void on(String uid, String deviceId, int delayTime) {
        startControlDevice(UserCache.getCurrentUserName(mContext), uid, deviceId, "on", 0, 0, 0, 0, delayTime, false, 1, 1);
    }

    /**
     * 关
     *
     * @param uid
     * @param deviceId
     */
    public void off(String uid, String deviceId) {
        // The short form passes value1 = 1 and no delay.
        off(uid, deviceId, 1,0);
    }

    /**
     * 关
     *
     * @param uid
     * @param deviceId
     */
    public void off(String uid, String deviceId,int value1, int delayTime) {
        // value1 is passed through as given, so callers of this overload choose its meaning.
        startControlDevice(UserCache.getCurrentUserName(mContext), uid, deviceId, "off", value1, 0, 0, 0, delayTime, false, 1, 1);
    }

    /**
     * 切换开关状态
     *
     * @param uid
     * @param deviceId
     */
    public void toggle(String uid, String deviceId) {
        toggle(uid, deviceId, 0);
    }

    /**
     * 切换开关状态
     *
     * @param uid
     * @param deviceId
     */
    public void toggle(String uid, String deviceId, int delayTime) {
        // Toggle always sends value1 = 2, unlike on (0) and off (1 by default).
        startControlDevice(UserCache.getCurrentUserName(mContext), uid, deviceId, "toggle", 2, 0, 0, 0, delayTime, false, 1, 1);
    }

    /**
     * 静音
     *
     * @param uid
     * @param deviceId
     */
    public void mute(String uid, String deviceId) {
        startControlDevice(UserCache.getCurrentUserName(mContext), uid, deviceId, "mute", 0, 0, 0, 0, 0, false, 1, 1);
    }

    /**
     * 调整窗帘上下位置,用于校正
     *
     * @param uid
     * @param deviceId
     */
    public void curtainUpperPosition(String uid, String deviceId) {
        startControlDevice(UserCache.getCurrentUserName(mContext), uid, deviceId, "upper position", 0, 0, 0, 0, 0, false, 1, 1);
    }

    /**
     * 调整窗帘上下位置,用于校正
     *
     * @param uid
     * @param deviceId
     */
    public void curtainLowerPosition(String uid, String deviceId) {
        startControlDevice(UserCache.getCurrentUserName(mContext), uid, deviceId, "lower position", 0, 0, 0, 0, 0, false, 1, 1);
    }

    /**
     * 调整窗帘上下位置,也是校正
     *
     * @param uid
     * @param deviceId
     */
    public void curtainCoarseTuneLower(String uid, String deviceId) {
        startControlDevice(UserCache.getCurrentUserName(mContext), uid, deviceId, "coarse tune lower", 0, 0, 0, 0, 0, false, 1, 1);
    }

    /**
     * 调整窗帘上下位置,也是校正
     *
     * @param uid
     * @param deviceId
     */
    public void setCurtainCoarseTuneUpper(String uid, String deviceId) {
        startControlDevice(UserCache.getCurrentUserName(mContext), uid, deviceId, "coarse tune upper", 0, 0, 0, 0, 0, false, 1, 1);
    }

    /**
     * 调整窗帘上下位置,也是校正
     *
     * @param uid
     * @param deviceId
     */
    public void setCurtainFineTuneUpper(String uid, String deviceId) {
        startControlDevice(UserCache.getCurrentUserName(mContext), uid, deviceId, "fine tune upper", 0, 0, 0, 0, 0, false, 1, 1);
    }

    /**
     * 调整窗帘上下位置,也是校正
     *
     * @param uid
     * @param deviceId
     */
    public void setCurtainFineTuneLower(String uid, String deviceId) {
        startControlDevice(UserCache.getCurrentUserName(mContext), uid, deviceId, "fine tune lower", 0, 0, 0, 0, 0, false, 1, 1);
    }

    /**
     * 窗帘停止校正
     *
     * @param uid
     * @param deviceId
     */
    public void curtainStopTuning(String uid, String deviceId) {
        startControlDevice(UserCache.getCurrentUserName(mContext), uid, deviceId, "stop tuning", 0, 0, 0, 0, 0, false, 1, 1);
    }

    /**
     * 窗帘向上调节1个步长
     *
     * @param uid
     * @param deviceId
     */
    public void curtainPageup(String uid, String deviceId) {
        startControlDevice(UserCache.getCurrentUserName(mContext), uid, deviceId, "page up", 0, 0, 0, 0, 0, false, 1, 1);
    }

    /**
     * 窗帘向下调节1个步长
     *
     * @param uid
     * @param deviceId
     */
    public void curtainPagedown(String uid, String deviceId) {
        startControlDevice(UserCache.getCurrentUserName(mContext), uid, deviceId, "page down", 0, 0, 0, 0, 0, false, 1, 1);
    }

    /**
     * 指示灯
     *
     * @param uid
     * @param deviceId
     */
    public void identify(String uid, String deviceId) {
        // All four values stay 0 when no status row is stored for the device.
        int value1 = 0, value2 = 0, value3 = 0, value4 = 0;
        // The identify command re-sends the device's last known values so the indicator blinks
        // without changing state.
        DeviceStatus deviceStatus = mDeviceStatusDao.selDeviceStatus(deviceId);
        if (deviceStatus != null) {
            value1 = deviceStatus.getValue1();
            value2 = deviceStatus.getValue2();
            value3 = deviceStatus.getValue3();
            value4 = deviceStatus.getValue4();
        }
        // Identify uses a fixed delay argument of 100, unlike the other single-device commands,
        // which pass 0 or the caller's delay.
        startControlDevice(UserCache.getCurrentUserName(mContext), uid, deviceId, "identify", value1, value2, value3, value4, 100, false, 1, 1);
    }

    /**
     * 红外指令
     *
     * @param uid      网关ID
     * @param deviceId 子设备ID
     * @param order    红外指令
     */
    public void irControl(String uid, String deviceId, String order) {
        startControlDevice(UserCache.getCurrentUserName(mContext), uid, deviceId, order, 0, 0, 0, 0, 0, false, 1, 1);
    }

    /**
     * 红外指令，指定用户名
     *
     * @param userName 用户名称
     * @param uid      网关ID
     * @param deviceId 子设备ID
     * @param order    红外指令
     */
    public void irControl(String userName, String uid, String deviceId, String order) {
        // The user-name overload passes 0 for the send-to-gateway flag, while the other overload
        // passes 1; the status flag stays 1 in both.
        startControlDevice(userName, uid, deviceId, order, 0, 0, 0, 0, 0, false, 0, 1);
    }

    /**
     * 灯调色
     *
     * @param uid
     * @param deviceId
     * @param value2   值2，最小为5
     * @param value3   值3
     * @param value4   值4
     */
    public void rgbLight(String uid, String deviceId, int value2, int value3, int value4, boolean defaultRespone) {
        // Values below 5 are raised to 5, for example 0 becomes 5 and 7 stays 7.
        value2 = value2 < 5 ? 5 : value2;
        // defaultRespone drives both the response flag and the two trailing flags, so false sends
        // with all three off.
        startControlDevice(UserCache.getCurrentUserName(mContext), uid, deviceId, "color control", 0, value2, value3, value4, 2, defaultRespone, defaultRespone ? 1 : 0, defaultRespone ? 1 : 0);
    }

    /**
     * 灯调节亮度
     *
     * @param uid
     * @param deviceId
     * @param value2   亮度，最小为5
     */
    public void dimmingLight(String uid, String deviceId, int value2, boolean defaultRespone) {
        // Brightness is clamped to at least 5 in the same way as in rgbLight.
        value2 = value2 < 5 ? 5 : value2;
        startControlDevice(UserCache.getCurrentUserName(mContext), uid, deviceId, "move to level", 0, value2, 0, 0, 2, defaultRespone, defaultRespone ? 1 : 0, defaultRespone ? 1 : 0);
    }

    /**
     * 灯调色温
     *
     * @param uid
     * @param deviceId
     * @param value1   值1
     * @param value2   值2，最小为5
     * @param value3   值3
     */
    public void colorTempLight(String uid, String deviceId, int value1, int value2, int value3, boolean defaultRespone) {
        // Only value2 is clamped; value1 and value3 are sent unchanged.
        value2 = value2 < 5 ? 5 : value2;
        startControlDevice(UserCache.getCurrentUserName(mContext), uid, deviceId, "color temperature", value1, value2, value3, 0, 2, defaultRespone, defaultRespone ? 1 : 0, defaultRespone ? 1 : 0);
    }

    /**
     * 布防
     *
     * @param uid
     * @param deviceId
     */
    public void arm(String uid, String deviceId) {
        arm(uid, deviceId, 0);
    }

    /**
     * 布防
     *
     * @param uid
     * @param deviceId
     * @param delayTime 延时时间
     */
    public void arm(String uid, String deviceId,int delayTime) {
        startControlDevice(UserCache.getCurrentUserName(mContext), uid, deviceId, "alarm", 0, 0, 0, 0, delayTime, false, 1, 1);
    }

    /**
     * 一键布防
     *
     * @param uid
     */
    public void allArm(String uid) {
        allArm(uid, 0);
    }

    /**
     * 一键布防
     *
     * @param uid
     * @param delayTime 延时时间
     */
    public void allArm(String uid, int delayTime) {
        // An empty deviceId addresses every device under the gateway. The all-arm call passes true
        // with both trailing flags 0, unlike single-device arm.
        startControlDevice(UserCache.getCurrentUserName(mContext), uid, "", "all alarm", 0, 0, 0, 0, delayTime, true, 0, 0);
    }

    /**
     * 撤防
     *
     * @param uid
     * @param deviceId
     */
    public void disarm(String uid, String deviceId) {
        disarm(uid, deviceId, 0);
    }

    /**
     * 撤防
     *
     * @param uid
     * @param deviceId
     * @param delayTime 延时时间
     */
    public void disarm(String uid, String deviceId, int delayTime) {
        startControlDevice(UserCache.getCurrentUserName(mContext), uid, deviceId, "disalarm", 0, 0, 0, 0, delayTime, false, 1, 1);
    }

    /**
     * 一键撤防
     *
     * @param uid
     */
    public void allDisarm(String uid) {
        allDisarm(uid, 0);
    }

    /**
     * 一键撤防
     *
     * @param uid
     * @param delayTime 延时时间
     */
    public void allDisarm(String uid, int delayTime) {
        // Same shape as allArm: empty deviceId, flag true, trailing flags 0.
        startControlDevice(UserCache.getCurrentUserName(mContext), uid, "", "all disalarm", 0, 0, 0, 0, delayTime, true, 0, 0);
    }

    /**
     * 门锁上锁
     *
     * @param uid
     * @param deviceId
     */
    public void lock(String uid, String deviceId) {
        // The short lock form sends value1 = 1 with no delay, while the short unlock form sends
        // value1 = 0.
        lock(uid, deviceId, 1, 0);
    }

    /**
     * 门锁上锁
     *
     * @param uid
     * @param deviceId
     */
    public void lock(String uid, String deviceId, int value1, int delayTime) {
        startControlDevice(UserCache.getCurrentUserName(mContext), uid, deviceId, "lock door", value1, 0, 0, 0, delayTime, false, 1, 1);
    }

    /**
     * 门锁开锁
     *
     * @param uid
     * @param deviceId
     */
    public void unlock(String uid, String deviceId) {
        unlock(uid, deviceId, 0, 0);
    }

    /**
     * 门锁开锁
     * @param uid
     * @param deviceId
     * @param value1
     * @param delayTime
     */
    public void unlock(String uid, String deviceId, int value1, int delayTime) {
        startControlDevice(UserCache.getCurrentUserName(mContext), uid, deviceId, "unlock door", value1, 0, 0, 0, delayTime, false, 1, 1);
    }

    /**
     * 场景控制
     *
     * @param uid
     * @param sceneId 场景ID
     */
    public void controlScene(String uid, int sceneId) {
        // Scene control carries the scene id in value1 and passes 0 for the status flag, so no
        // device status is updated from it.
        startControlDevice(UserCache.getCurrentUserName(mContext), uid, "", "scene control", sceneId, 0, 0, 0, 0, false, 1, 0);
    }

    /**
     * 场景控制
     *
     * @param uid
     * @param sceneId 场景ID
     * @param deviceId 设备Id
     */
    public void controlScene(String uid, int sceneId,String deviceId) {
        startControlDevice(UserCache.getCurrentUserName(mContext), uid, deviceId, "scene control", sceneId, 0, 0, 0, 0, false, 1, 0);
    }

    /**
     * Same as the overload above, plus a RequestConfig that is forwarded to startControlDevice.
     */
    public void controlScene(String uid, int sceneId, String deviceId, RequestConfig requestConfig) {
        startControlDevice(UserCache.getCurrentUserName(mContext), uid, deviceId, "scene control", sceneId, 0, 0, 0, 0, false, 1, 0, requestConfig);
    }

    /**
     * 控制窗帘开
     *
     * @param uid      网关设备uid
     * @param deviceId
     */
    public void curtainOpen(String uid, String deviceId) {
        curtainOpen(uid, deviceId, 0, 0);
    }

    /**
     * 控制窗帘开
     *
     * @param uid      网关设备uid
     * @param deviceId
     */
    public void curtainOpen(String uid, String deviceId, int value2, int delayTime) {
        // Open always sends value1 = 100; value2 comes from the caller.
        startControlDevice(UserCache.getCurrentUserName(mContext), uid, deviceId, "open", 100, value2, 0, 0, delayTime, false, 1, 1);
    }

    /**
     * 控制窗帘关
     *
     * @param uid      网关设备uid
     * @param deviceId
     */
    public void curtainClose(String uid, String deviceId) {
        curtainClose(uid, deviceId, 0, 0);
    }

    /**
     * 控制窗帘关
     *
     * @param uid      网关设备uid
     * @param deviceId
     */
    public void curtainClose(String uid, String deviceId, int value2, int delayTime) {
        // Close sends value1 = 0.
        startControlDevice(UserCache.getCurrentUserName(mContext), uid, deviceId, "close", 0, value2, 0, 0, delayTime, false, 1, 1);
    }

    /**
     * 调整窗帘到指定位置
     *
     * @param uid      网关设备uid
     * @param deviceId
     */
    public void curtainPercentTurnTo(String uid, String deviceId) {
        // This sends a plain "toggle" with all values 0.
        startControlDevice(UserCache.getCurrentUserName(mContext), uid, deviceId, "toggle", 0, 0, 0, 0, 0, false, 1, 1);
    }

    /**
     * 调整窗帘到指定位置打开
     *
     * @param uid      网关设备uid
     * @param deviceId
     * @param value1   百分比
     */
    public void curtainPercentOpen(String uid, String deviceId, int value1, int delayTime) {
        startControlDevice(UserCache.getCurrentUserName(mContext), uid, deviceId, "open", value1, 0, 0, 0, delayTime, false, 1, 1);
    }

    /**
     * 调整窗帘到指定位置关闭
     *
     * @param uid      网关设备uid
     * @param deviceId
     * @param value1   百分比
     */
    public void curtainPercentClose(String uid, String deviceId, int value1, int delayTime) {
        startControlDevice(UserCache.getCurrentUserName(mContext), uid, deviceId, "open", value1, 0, 0, 0, delayTime, false, 1, 1);
    }

    /**
     * 控制窗帘停
     *
     * @param uid
     * @param deviceId
     */
    public void curtainStop(String uid, String deviceId) {
        curtainStop(uid, deviceId, 0);
    }

    /**
     * 控制窗帘停
     *
     * @param uid
     * @param deviceId
     * @param delayTime
     */
    public void curtainStop(String uid, String deviceId, int delayTime) {
        // Stop sends value1 = 50.
        startControlDevice(UserCache.getCurrentUserName(mContext), uid, deviceId, "stop", 50, 0, 0, 0, delayTime, false, 1, 1);
    }

    /**
     * 红外控制
     *
     * @param uid
     */
    public void alloneControl(String uid, String deviceId,int srcType ,int srcId, String data) {
        // The source type, source id and data string are forwarded after the usual flags.
        startControlDevice(UserCache.getCurrentUserName(mContext), uid, deviceId, "ir control", 0, 0, 0, 0, 0, false, 1, 1,srcType,srcId,data);
    }

    /**
     * 组群同色温控制
     * @param groupId 组群设备id
     * @param value1 色温值
     * @param value2 亮度值
     * @param value3 饱和度
     * @param defaultRespone 是否要默认响应
     */
    public void groupColorTempLight(String uid,int groupId,int value1, int value2, int value3, boolean defaultRespone) {
        // Group calls send an empty deviceId plus 1 and the group id. The final flag is the
        // inverse of defaultRespone, unlike the single-device light calls. No minimum is applied
        // to value2 here.
        startControlDevice(UserCache.getCurrentUserName(mContext), uid, "", 1, groupId, "color temperature", value1, value2, value3, 0, 2, defaultRespone, defaultRespone ? 1 : 0, defaultRespone?0:1);
    }

    /**
     * 组群调节亮度
     * @param uid
     * @param groupId
     * @param value
     * @param defaultRespone
     */
    public void groupDimmingLight(String uid,int groupId, int value, boolean defaultRespone) {
        // No lower bound is applied to value here, unlike dimmingLight; the final flag is inverted
        // as in groupColorTempLight.
        startControlDevice(UserCache.getCurrentUserName(mContext), uid, "", 1, groupId, "move to level", 0, value, 0, 0, 2, defaultRespone, defaultRespone ? 1 : 0, defaultRespone?0:1);
    }

    /**
     * 组关
     * @param groupId
     * @param value1
     */
    public void groupOff(String uid,int groupId,int value1,int delayTime) {
        startControlDevice(UserCache.getCurrentUserName(mContext), uid, "", 1, groupId, "off", value1, 0, 0, 0, delayTime, false, 1, 1);
    }

    /**
     * 组开
     * @param groupId
     */
    public void groupOn(String uid,int groupId,int delayTime) {
        startControlDevice(UserCache.getCurrentUserName(mContext), uid, "", 1, groupId, "on", 0, 0, 0, 0, delayTime, false, 1, 1);
    }

}
