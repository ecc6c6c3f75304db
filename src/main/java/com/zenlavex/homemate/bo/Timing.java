/*
 * Holds one scheduled action for a device. This covers the command it sends (order, four int
 * values and the pulse fields), the time as hour, minute and second together with a week value, a
 * pause flag, and display and grouping fields. getAction and setAction convert between a Timing
 * and an Action by copying the device, command, values, name and pulse fields across, so the two
 * types must keep those fields in step. The uid and user name live in BaseBo and are set through
 * its setters.
 */
package com.zenlavex.homemate.bo;

/**
 * Timing model.
 */
public class Timing extends BaseBo {

    /**
     * timingId, name and order start as empty strings, so their getters return non-null values
     * unless a setter or the constructor passes null.
     */
    private String timingId = "";
    /**
     * Name of the timing.
     */
    private String name = "";
    private String deviceId;
    /**
     * Contains the order information.
     */
    private String order = "";
    private int value1;
    private int value2;
    private int value3;
    private int value4;
    /**
     * Timing hour.
     */
    private int hour;
    /**
     * Timing minute.
     */
    private int minute;
    /**
     * Timing second.
     */
    private int second;
    private int week;
    private int isPause;
    /**
     * Pulse data.
     */
    private String pluseData;
    /**
     * The number of pulse.
     *
     * @see #pluseData
     */
    private int pluseNum;
    /**
     * The frequency of pulse.
     *
     * @see #pluseData
     */
    private int freq;

    private String resourceId;
    private int showIndex;

    private int typeId;
    private int isHD;
    private int timingType;

    /**
     * Links this timing to a TimingGroup by id; neither the full constructor nor setAction sets
     * it.
     */
    private String timingGroupId;

    public Timing() {

    }

    /**
     * The arguments come in a different order from the fields: deviceId precedes timingId, and
     * name follows week, so positional calls must match this list. isPause, resourceId, showIndex,
     * typeId, isHD, timingType and timingGroupId keep their defaults of 0 or null.
     */
    public Timing(String uid, String userName, String deviceId,
                  String timingId, String order, int value1, int value2,
                  int value3, int value4, int hour, int minute, int second,
                  int week, String name, int freq, int pluseNum, String pluseData) {
        super();
        setUid(uid);
        setUserName(userName);
        this.timingId = timingId;
        this.name = name;
        this.deviceId = deviceId;
        this.order = order;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.week = week;
        this.freq = freq;
        this.pluseNum = pluseNum;
        this.pluseData = pluseData;
    }

    /**
     * Builds a new Action from the timing. The name goes in both through the Action constructor
     * and again through setName, and the uid, freq, pulse count and pulse data are copied after
     * construction. The hour, minute, second, week and pause state are not carried over.
     */
    public static Action getAction(Timing timing) {
        Action action = new Action(timing.getDeviceId(), timing.getCommand(),
                timing.getValue1(), timing.getValue2(), timing.getValue3(),
                timing.getValue4(), timing.getName());
        action.setUid(timing.getUid());
        action.setName(timing.getName());
        action.setFreq(timing.getFreq());
        action.setPluseNum(timing.getPluseNum());
        action.setPluseData(timing.getPluseData());
        return action;
    }

    public String getTimingId() {
        return timingId;
    }

    public void setTimingId(String timingId) {
        this.timingId = timingId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * The command lives in the field named order; getCommand and setCommand are its only
     * accessors.
     */
    public String getCommand() {
        return order;
    }

    public void setCommand(String command) {
        this.order = command;
    }

    public int getValue1() {
        return value1;
    }

    public void setValue1(int value1) {
        this.value1 = value1;
    }

    public int getValue2() {
        return value2;
    }

    public void setValue2(int value2) {
        this.value2 = value2;
    }

    public int getValue3() {
        return value3;
    }

    public void setValue3(int value3) {
        this.value3 = value3;
    }

    public int getValue4() {
        return value4;
    }

    public void setValue4(int value4) {
        this.value4 = value4;
    }

    public int getIsPause() {
        return isPause;
    }

    public void setIsPause(int isPause) {
        this.isPause = isPause;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public String getPluseData() {
        return pluseData;
    }

    public void setPluseData(String pluseData) {
        this.pluseData = pluseData;
    }

    public int getPluseNum() {
        return pluseNum;
    }

    public void setPluseNum(int pluseNum) {
        this.pluseNum = pluseNum;
    }

    public int getFreq() {
        return freq;
    }

    public void setFreq(int freq) {
        this.freq = freq;
    }

    /**
     * The empty body drops any createTime passed to a Timing, so whatever BaseBo holds for it
     * stays unchanged.
     */
    @Override
    public void setCreateTime(String createTime) {
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public int getShowIndex() {
        return showIndex;
    }

    public void setShowIndex(int showIndex) {
        this.showIndex = showIndex;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getIsHD() {
        return isHD;
    }

    public void setIsHD(int isHD) {
        this.isHD = isHD;
    }

    public int getTimingType() {
        return timingType;
    }

    public void setTimingType(int timingType) {
        this.timingType = timingType;
    }

    public String getTimingGroupId() {
        return timingGroupId;
    }

    public void setTimingGroupId(String timingGroupId) {
        this.timingGroupId = timingGroupId;
    }

    /**
     * A null action leaves the timing untouched. Otherwise the name, device, command, the four
     * values and the pulse fields are overwritten, while the time, week, pause state and ids keep
     * their current values.
     */
    public void setAction(Action action) {
        if (action != null) {
            setName(action.getName());
            setCommand(action.getUid());
            setDeviceId(action.getDeviceId());
            setCommand(action.getCommand());
            setValue1(action.getValue1());
            setValue2(action.getValue2());
            setValue3(action.getValue3());
            setValue4(action.getValue4());
            setFreq(action.getFreq());
            setPluseData(action.getPluseData());
            setPluseNum(action.getPluseNum());
        }
    }

    /**
     * Prints the command and time fields but not resourceId, showIndex, typeId, isHD, timingType
     * or timingGroupId, then appends BaseBo's own toString.
     */
    @Override
    public String toString() {
        return "Timing{timingId=" + timingId + ", name='" + name
                + "', deviceId=" + deviceId + ", command='"
                + order + "', value1=" + value1 + ", value2="
                + value2 + ", value3=" + value3 + ", value4=" + value4
                + ", isPause=" + isPause + ", hour=" + hour + ", minute="
                + minute + ", second=" + second + ", week=" + week
                + ", pluseData=" + pluseData + ", pluseNum=" + pluseNum
                + ", freq=" + freq + "} " + super.toString();
    }

}
