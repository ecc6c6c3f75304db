/*
 * Holds the state shared by scheduled device tasks: an enable flag, a minute of the day, a set of
 * weekdays and a run-once flag. Each subclass supplies the hooks that turn one task, or a list of
 * tasks, into fixed-size byte records and back, and names the control command the task belongs to.
 */
package com.velravik.video.sdk.platform.device.TimeTask;

import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;

import java.util.List;

/**
 * T is the concrete subclass, so the parse and list methods work with that type rather than the
 * base class.
 */
public abstract class AbstractTimeTask<T extends AbstractTimeTask> {
    private boolean mEnable;
    private int mMinutesOfDay;
    private List<Week> mWeekList;
    private boolean mIsExecuteOnce;

    public void setMinutesOfDay(int minutes) {
        mMinutesOfDay = minutes;
    }

    public int getMinutesOfDay() {
        return mMinutesOfDay;
    }

    public void setWeekList(List<Week> weeks) {
        mWeekList = weeks;
    }

    public List<Week> getWeekList() {
        return mWeekList;
    }

    public void setIsExecuteOnce(boolean isExecuteOnce) {
        mIsExecuteOnce = isExecuteOnce;
    }

    public boolean isExecuteOnce() {
        return mIsExecuteOnce;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    public boolean isEnable() {
        return mEnable;
    }

    public abstract byte[] parseTimeTaskToByteData();

    public abstract T parseByteDataToTimeTask(byte[] data);

    protected abstract List<T> handleDatasToTimeTasks(byte[] datas);

    protected abstract byte[] handleTimeTasksToDatas(List<T> tasks);

    public abstract SupportControlCmd getSupportControlCmd();
}
