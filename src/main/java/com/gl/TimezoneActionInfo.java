/*
 * Carries one timezone action for a single device in a home: the home id, device id, the action,
 * and a timezone value and a language code, both held as shorts. The fields are public and can
 * change after construction, while the getters only read them.
 */
package com.gl;

/** 时区动作 */
public final class TimezoneActionInfo {
    /** 家庭Id */
    public String    mHomeId;

    /** 设备id */
    public int    mDeviceId;

    /** 动作 */
    public TimezoneAction    mAction;

    /** 时区值 */
    public short    mTimezone;

    /** 用户选择的语言 */
    public short    mLanguage;

    public TimezoneActionInfo(
            String    mHomeId,
            int    mDeviceId,
            TimezoneAction    mAction,
            short    mTimezone,
            short    mLanguage)
    {
        this.mHomeId = mHomeId;
        this.mDeviceId = mDeviceId;
        this.mAction = mAction;
        // Timezone and language are stored exactly as passed; no range check is made here.
        this.mTimezone = mTimezone;
        this.mLanguage = mLanguage;
    }

    public String getHomeId() {
        return mHomeId;
    }

    public int getDeviceId() {
        return mDeviceId;
    }

    public TimezoneAction getAction() {
        return mAction;
    }

    public short getTimezone() {
        return mTimezone;
    }

    public short getLanguage() {
        return mLanguage;
    }

    @Override
    public String toString() {
        return "TimezoneActionInfo{" +
                "mHomeId=" + mHomeId +
                ",mDeviceId=" + mDeviceId +
                ",mAction=" + mAction +
                ",mTimezone=" + mTimezone +
                ",mLanguage=" + mLanguage +
                "}";
    }
}
