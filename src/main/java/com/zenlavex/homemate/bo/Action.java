/*
 * Describes one device-control step in a scene: a target device, a command string serialized under
 * the JSON key order, four integer values, a delay and an alarm type, plus air-conditioner remote
 * fields such as channel and pulse data. Static helpers copy an action into a new object or into
 * an existing one. Other helpers compare two actions over different field sets: with uid, without
 * uid, and only device, values and command. Every comparison treats two nulls as equal and a
 * single null as unequal.
 */
package com.zenlavex.homemate.bo;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zenlavex.homemate.util.StringUtil;

import java.io.Serializable;

/**
 * 场景里面的设备控制动作
 */
public class Action extends BaseBo implements Serializable {
    private String familyId;
    private String deviceId;
    /**
     * Gson reads and writes this field under the key order rather than command.
     */
    @SerializedName("order")
    private String command;
    private int value1;
    private int value2;
    private int value3;
    private int value4;
    private int alarmType;
    private int delayTime;
    private int status;
    private String keyName;
    private int freq;//空调遥控器的频道
    /**
     * Starts as an empty string rather than null, so a freshly built action has a non-null name.
     */
    private String name = "";
    /**
     * Being transient, it is skipped by Java serialization and by Gson's default rules, so a
     * deserialized action comes back with 0.
     */
    private transient int actionType = 0;
    private String actionName;//"light on"、"light off"、"light on - other - all"、"light off - other - all"、"hope order play"
    private int pluseNum;//空调1按键射频时
    private String pluseData;//空调1按键射频时,需要发送的射频数据

    public Action() {
    }

    /**
     * Leaves familyId, alarmType, delayTime, status, freq and the pulse fields at their defaults;
     * the longer constructors chain to this one and add delayTime, then alarmType.
     */
    public Action(String deviceId, String command, int value1, int value2, int value3, int value4, String keyName) {
        this.deviceId = deviceId;
        this.command = command;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.keyName = keyName;
    }

    public Action(String deviceId, String command, int value1, int value2, int value3, int value4, String keyName, int elaytime) {
        this(deviceId, command, value1, value2, value3, value4, keyName);
        this.delayTime = elaytime;
    }


    public Action(String deviceId,String command, int value1, int value2, int value3, int value4,
                  String keyName, int delayTime, int alarmType) {
        this(deviceId, command, value1, value2, value3, value4, keyName, delayTime);
        this.alarmType = alarmType;
    }

    /**
     * 拷贝action
     *
     * @param action
     * @return 返回新的action
     */
    public static Action getAction(Action action) {
        // Builds the copy field by field. familyId, status, actionType and anything held in
        // BaseBo, such as the uid, are not carried over, and String fields are shared with the
        // source.
        Action newAction = new Action();
        newAction.setCommand(action.getCommand());
        newAction.setValue1(action.getValue1());
        newAction.setValue2(action.getValue2());
        newAction.setValue3(action.getValue3());
        newAction.setValue4(action.getValue4());
        newAction.setDeviceId(action.getDeviceId());
        newAction.setDelayTime(action.getDelayTime());
        newAction.setAlarmType(action.getAlarmType());
        newAction.setKeyName(action.getKeyName());
        newAction.setActionName(action.getActionName());
        newAction.setName(action.getName());
        newAction.setFreq(action.getFreq());
        newAction.setPluseNum(action.getPluseNum());
        newAction.setPluseData(action.getPluseData());
        return newAction;
    }


    public String getActionName() {
        return actionName;
    }

    public int getActionType() {
        return actionType;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public String getCommand() {
        return command;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getFamilyId() {
        return familyId;
    }

    public int getFreq() {
        return freq;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getName() {
        return name;
    }

    public String getPluseData() {
        return pluseData;
    }

    public int getPluseNum() {
        return pluseNum;
    }

    public int getStatus() {
        return status;
    }

    public int getValue1() {
        return value1;
    }

    public int getValue2() {
        return value2;
    }

    public int getValue3() {
        return value3;
    }

    public int getValue4() {
        return value4;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public void setFreq(int freq) {
        this.freq = freq;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPluseData(String pluseData) {
        this.pluseData = pluseData;
    }

    public void setPluseNum(int pluseNum) {
        this.pluseNum = pluseNum;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setValue1(int value1) {
        this.value1 = value1;
    }

    public void setValue2(int value2) {
        this.value2 = value2;
    }

    public void setValue3(int value3) {
        this.value3 = value3;
    }

    public void setValue4(int value4) {
        this.value4 = value4;
    }

    @Override
    public String toString() {
        // Includes uid and delFlag from BaseBo but leaves out familyId and actionType.
        return "Action{" +
                "uid=" + getUid() +
                ", deviceId=" + deviceId +
                ", command='" + command + '\'' +
                ", value1=" + value1 +
                ", value2=" + value2 +
                ", value3=" + value3 +
                ", value4=" + value4 +
                ", alarmType=" + alarmType +
                ", delayTime=" + delayTime +
                ", status=" + status +
                ", keyName='" + keyName + '\'' +
                ", freq=" + freq +
                ", name=" + name +
                ", actionName=" + actionName +
                ", pluseNum=" + pluseNum +
                ", pluseData=" + pluseData +
                ", delFlag=" + getDelFlag() +
                "} ";
    }

    /**
     * Both null counts as equal; deviceId is compared null-safely like the other string fields.
     */
    public static boolean isActionEqual(Action one,Action other){
        if(one == null && other ==null){
            return true;
        }
        if(one == null || other ==null){
            return false;
        }
        // Ignores alarmType, freq, the pulse fields, name and keyName, so two actions that differ
        // only in those compare equal.
        if(!StringUtil.isEqual(one.getUid(),other.getUid())
                ||!StringUtil.isEqual(one.getDeviceId(),other.getDeviceId())
                ||!StringUtil.isEqual(one.getCommand(),other.getCommand())
                ||one.getValue1()!=other.getValue1()
                ||one.getValue2()!=other.getValue2()
                ||one.getValue3()!=other.getValue3()
                ||one.getValue4()!=other.getValue4()
                ||one.getDelayTime()!=other.getDelayTime()){
            return false;
        }
        return true;
    }

    /**
     * Unlike isActionEqual, this skips uid but also checks freq, pluseNum, pluseData and name. A
     * copy made by getAction, which gets no uid, therefore matches its source here.
     */
    public static boolean isActionEqualExceptUid(Action one,Action other){
        if(one == null && other ==null){
            return true;
        }
        if(one == null || other ==null){
            return false;
        }
        if(!StringUtil.isEqual(one.getDeviceId(),other.getDeviceId())
                ||!StringUtil.isEqual(one.getCommand(),other.getCommand())
                ||one.getValue1()!=other.getValue1()
                ||one.getValue2()!=other.getValue2()
                ||one.getValue3()!=other.getValue3()
                ||one.getValue4()!=other.getValue4()
                ||one.getDelayTime()!=other.getDelayTime()
                ||one.getFreq()!=other.getFreq()
                ||one.getPluseNum()!=other.getPluseNum()
                ||!StringUtil.isEqual(one.getPluseData(),other.getPluseData())
                ||!StringUtil.isEqual(one.getName(),other.getName()) ){
            return false;
        }
        return true;
    }

    /**
     * Ignores uid and delayTime: the result rests on isValueEqual, which covers deviceId and the
     * four values, plus the command compared with StringUtil.isEqual.
     */
    public static boolean isActionEqualExceptUidAndTime(Action a, Action b) {
        if (a == null && b == null) {
            return true;
        }
        if (a != null && b != null) {
            return isValueEqual(a, b) && StringUtil.isEqual(a.getCommand(),b.getCommand());
        }
        return false;
    }

    /**
     * deviceId和value值是否相等
     */
    public static boolean isValueEqual(Action one,Action other){
        if(one == null && other ==null){
            return true;
        }
        if(one == null || other ==null){
            return false;
        }
        try {
            // deviceId is compared with equals, so a null deviceId on the first action throws
            // NullPointerException, which the catch turns into false. A null on the second side
            // makes equals return false. Two actions that both lack a deviceId therefore never
            // match here.
            if (!one.getDeviceId().equals(other.getDeviceId())
                    || one.getValue1() != other.getValue1()
                    || one.getValue2() != other.getValue2()
                    || one.getValue3() != other.getValue3()
                    || one.getValue4() != other.getValue4()) {
                return false;
            }
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 把sour的数据复制给t，sour的deviceId为空时不覆盖t的deviceId
     */
    public static void setData(Action t, Action sour) {
        // Copies command, values, alarmType, freq and the pulse fields into the existing target,
        // but not delayTime, keyName, status, familyId or uid, so the target keeps its own timing
        // and identity.
        t.setCommand(sour.getCommand());
        t.setValue1(sour.getValue1());
        t.setValue2(sour.getValue2());
        t.setValue3(sour.getValue3());
        t.setValue4(sour.getValue4());
        t.setAlarmType(sour.getAlarmType());
        t.setFreq(sour.getFreq());
        t.setPluseNum(sour.getPluseNum());
        t.setPluseData(sour.getPluseData());
        // For the command hope order play, the target's name comes from the source's actionName
        // instead of its name; for any other command the name is copied as is.
        t.setName("hope order play".equals(sour.getCommand()) ? sour.getActionName() : sour.getName());
        t.setActionName(sour.getActionName());
        // isEmpty is also true for null, so a missing deviceId leaves the target's deviceId as it
        // was.
        if(!TextUtils.isEmpty(sour.getDeviceId())){
            t.setDeviceId(sour.getDeviceId());
        }
    }

}
