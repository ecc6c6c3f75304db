/*
 * Holds one snapshot of a sub-device's state as reported under a host device, with a field for
 * each value the state can carry: relay temperature and battery, panel and sensor flags, lock,
 * curtain, switch and light readings. The constructor copies its 31 arguments into the public
 * fields in declaration order. Each getter hands back its field unchanged, and toString prints
 * every field in that same order. Nothing is validated, converted or derived here. Because every
 * field is public and non-final, a write to a field after construction is seen by the getters and
 * by toString.
 */
package com.gl;

import java.util.ArrayList;

/**
 * 主设备子设备状态属性
 */
public final class SlaveStateInfo {

    /**
     * 主机设备Id
     */
    public int mHostDeviceId;

    /**
     * 子设备类型
     */
    public SlaveType mToSlaveType;

    /**
     * 子设备是否在线
     */
    public DevConnectState mOnline;

    /**
     * 传感器的升级文件ID
     */
    public int mFileId;

    /**
     * 传感器所绑定AC的MD5
     */
    public String mACMD5;

    /**
     * 传感器所绑定AC号
     */
    public int mACSubId;

    /**
     * 延长线的温度
     */
    public int mRelayTemperatureTen;

    /**
     * 延长线的湿度
     */
    public int mRelayHumidity;

    /**
     * 延长线的电池
     */
    public int mRelayBattery;

    /**
     * 三键宏控面板的电池
     */
    public int mMacroPanelBattery;

    /**
     * 智能插座三键宏控面板的安全模式
     */
    public boolean mSafeRCMode;

    /**
     * 三键宏控面板的安全模式
     */
    public boolean mMacroPanelSafeMode;

    /**
     * 云镜(监控)的电池
     */
    public int mSensorBattery;

    /**
     * 云镜(监控)的遮蔽状态
     */
    public boolean mSensorState;

    /**
     * 门锁(门锁可编程版)的电池
     */
    public int mDoorLockV1Battery;

    /**
     * 门锁(门锁可编程版)的状态
     */
    public int mDoorLockV1State;

    /**
     * 灵犀智能锁的电池
     */
    public int mDoorLockV2Battery;

    /**
     * 灵犀智能锁的状态
     */
    public int mDoorLockV2State;

    /**
     * 开窗杆(窗帘)的状态
     */
    public int mCurtainState;

    /**
     * 灵犀智能四键按键的A位
     */
    public boolean mSwitchA;

    /**
     * 灵犀智能四键按键的B位
     */
    public boolean mSwitchB;

    /**
     * 灵犀智能四键按键的C位
     */
    public boolean mSwitchC;

    /**
     * 灵犀智能四键按键的D位
     */
    public boolean mSwitchD;

    /**
     * 未定义
     */
    public boolean mSwitchE;

    /**
     * 未定义
     */
    public boolean mSwitchF;

    /**
     * 未定义
     */
    public boolean mSwitchG;

    /**
     * 未定义
     */
    public boolean mSwitchH;

    /**
     * 设备的动作时间段
     */
    public ArrayList<Integer> mDurations;

    /**
     * 支持调光的设备返回的当前亮度
     */
    public int mCurLight;

    /**
     * 解析光感
     */
    public int mIlluminance;

    /**
     * 机械手
     */
    public boolean mManipulatorState;

    /**
     * Arguments are taken in exactly the field order, and many neighbours share a type, such as
     * the eight booleans switchA to switchH or the four lock ints. Two swapped arguments therefore
     * still compile and silently land in the wrong fields, so callers must keep this order. No
     * argument is checked, so null is accepted for toSlaveType, online, ACMD5 and durations.
     */
    public SlaveStateInfo(int hostDeviceId, SlaveType toSlaveType, DevConnectState online, int fileId, String ACMD5, int ACSubId, int relayTemperatureTen, int relayHumidity, int relayBattery, int macroPanelBattery, boolean safeRCMode, boolean macroPanelSafeMode, int sensorBattery, boolean sensorState, int doorLockV1Battery, int doorLockV1State, int doorLockV2Battery, int doorLockV2State, int curtainState, boolean switchA, boolean switchB, boolean switchC, boolean switchD, boolean switchE, boolean switchF, boolean switchG, boolean switchH, ArrayList<Integer> durations, int curLight, int illuminance, boolean manipulatorState) {
        this.mHostDeviceId = hostDeviceId;
        this.mToSlaveType = toSlaveType;
        this.mOnline = online;
        this.mFileId = fileId;
        this.mACMD5 = ACMD5;
        this.mACSubId = ACSubId;
        // The int is stored exactly as given, with no scaling or conversion, so whatever unit the
        // producer used is what readers of getRelayTemperatureTen receive.
        this.mRelayTemperatureTen = relayTemperatureTen;
        this.mRelayHumidity = relayHumidity;
        this.mRelayBattery = relayBattery;
        this.mMacroPanelBattery = macroPanelBattery;
        this.mSafeRCMode = safeRCMode;
        this.mMacroPanelSafeMode = macroPanelSafeMode;
        this.mSensorBattery = sensorBattery;
        this.mSensorState = sensorState;
        this.mDoorLockV1Battery = doorLockV1Battery;
        this.mDoorLockV1State = doorLockV1State;
        this.mDoorLockV2Battery = doorLockV2Battery;
        this.mDoorLockV2State = doorLockV2State;
        this.mCurtainState = curtainState;
        this.mSwitchA = switchA;
        this.mSwitchB = switchB;
        this.mSwitchC = switchC;
        this.mSwitchD = switchD;
        this.mSwitchE = switchE;
        this.mSwitchF = switchF;
        this.mSwitchG = switchG;
        this.mSwitchH = switchH;
        // The list reference itself is stored, not copied, so the caller and this object share one
        // list. Adding to the caller's list later changes what getDurations and toString show.
        this.mDurations = durations;
        this.mCurLight = curLight;
        this.mIlluminance = illuminance;
        // The constructor is the only place these fields are set inside the class, so a field
        // holds a Java default such as 0, false or null only if the caller passed that value.
        this.mManipulatorState = manipulatorState;
    }

    public int getHostDeviceId() {
        return mHostDeviceId;
    }

    /**
     * Returns the stored enum constant, or null if the constructor was given null; the same holds
     * for getOnline.
     */
    public SlaveType getToSlaveType() {
        return mToSlaveType;
    }

    public DevConnectState getOnline() {
        return mOnline;
    }

    public int getFileId() {
        return mFileId;
    }

    public String getACMD5() {
        return mACMD5;
    }

    public int getACSubId() {
        return mACSubId;
    }

    public int getRelayTemperatureTen() {
        return mRelayTemperatureTen;
    }

    public int getRelayHumidity() {
        return mRelayHumidity;
    }

    public int getRelayBattery() {
        return mRelayBattery;
    }

    public int getMacroPanelBattery() {
        return mMacroPanelBattery;
    }

    public boolean getSafeRCMode() {
        return mSafeRCMode;
    }

    public boolean getMacroPanelSafeMode() {
        return mMacroPanelSafeMode;
    }

    public int getSensorBattery() {
        return mSensorBattery;
    }

    public boolean getSensorState() {
        return mSensorState;
    }

    public int getDoorLockV1Battery() {
        return mDoorLockV1Battery;
    }

    public int getDoorLockV1State() {
        return mDoorLockV1State;
    }

    public int getDoorLockV2Battery() {
        return mDoorLockV2Battery;
    }

    public int getDoorLockV2State() {
        return mDoorLockV2State;
    }

    public int getCurtainState() {
        return mCurtainState;
    }

    /**
     * getSwitchA through getSwitchH each return their own flag; this class ties no rule across the
     * eight, so any combination of true and false can be held.
     */
    public boolean getSwitchA() {
        return mSwitchA;
    }

    public boolean getSwitchB() {
        return mSwitchB;
    }

    public boolean getSwitchC() {
        return mSwitchC;
    }

    public boolean getSwitchD() {
        return mSwitchD;
    }

    public boolean getSwitchE() {
        return mSwitchE;
    }

    public boolean getSwitchF() {
        return mSwitchF;
    }

    public boolean getSwitchG() {
        return mSwitchG;
    }

    public boolean getSwitchH() {
        return mSwitchH;
    }

    /**
     * 设备的动作时间段
     */
    public ArrayList<Integer> getDurations() {
        // Returns the same list instance held in mDurations, not a copy, so changes made through
        // the returned list alter this object's state.
        return mDurations;
    }

    /**
     * 支持调光的设备返回的当前亮度
     */
    public int getCurLight() {
        return mCurLight;
    }

    public int getIlluminance() {
        return mIlluminance;
    }

    public boolean getManipulatorState() {
        return mManipulatorState;
    }

    @Override
    public String toString() {
        // Builds the text by plain concatenation with a comma and no space between entries; null
        // references print as "null" and the duration list prints through ArrayList.toString. For
        // example, host id 5, type RELAY and online null give a string starting
        // "SlaveStateInfo{mHostDeviceId=5,mToSlaveType=RELAY,mOnline=null,".
        return "SlaveStateInfo{" +
                "mHostDeviceId=" + mHostDeviceId +
                ",mToSlaveType=" + mToSlaveType +
                ",mOnline=" + mOnline +
                ",mFileId=" + mFileId +
                ",mACMD5=" + mACMD5 +
                ",mACSubId=" + mACSubId +
                ",mRelayTemperatureTen=" + mRelayTemperatureTen +
                ",mRelayHumidity=" + mRelayHumidity +
                ",mRelayBattery=" + mRelayBattery +
                ",mMacroPanelBattery=" + mMacroPanelBattery +
                ",mSafeRCMode=" + mSafeRCMode +
                ",mMacroPanelSafeMode=" + mMacroPanelSafeMode +
                ",mSensorBattery=" + mSensorBattery +
                ",mSensorState=" + mSensorState +
                ",mDoorLockV1Battery=" + mDoorLockV1Battery +
                ",mDoorLockV1State=" + mDoorLockV1State +
                ",mDoorLockV2Battery=" + mDoorLockV2Battery +
                ",mDoorLockV2State=" + mDoorLockV2State +
                ",mCurtainState=" + mCurtainState +
                ",mSwitchA=" + mSwitchA +
                ",mSwitchB=" + mSwitchB +
                ",mSwitchC=" + mSwitchC +
                ",mSwitchD=" + mSwitchD +
                ",mSwitchE=" + mSwitchE +
                ",mSwitchF=" + mSwitchF +
                ",mSwitchG=" + mSwitchG +
                ",mSwitchH=" + mSwitchH +
                ",mDurations=" + mDurations +
                ",mCurLight=" + mCurLight +
                ",mIlluminance=" + mIlluminance +
                ",mManipulatorState=" + mManipulatorState +
                "}";
    }
}
