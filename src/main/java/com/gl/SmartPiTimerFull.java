/*
 * Holds a complete timer: its header fields plus the list of SmartPiTimerAction entries it runs.
 * This is the form taken by toDeviceSmartPiTimerSet, while SmartPiTimerSimple carries the same
 * header without actions. Values are stored as given and returned unchanged.
 */
package com.gl;

import java.util.ArrayList;

/**
 * 智能核心完整定时器
 */
public final class SmartPiTimerFull {

    /**
     *设备定时器Id
     */
    public int mTimerId;

    /**
     *设备定时器名称
     */
    public String mName;

    /**
     *设备定时器时间
     */
    public int mTime;

    /**
     *设备定时器是否包含周几
     */
    public int mWeek;

    /**
     *设备定时器是否开启
     */
    public boolean mOnOff;

    /**
     *设备定时器子动作
     */
    public ArrayList<SmartPiTimerAction> mActionList;

    public SmartPiTimerFull(
        int timerId,
        String name,
        int time,
        int week,
        boolean onOff,
        ArrayList<SmartPiTimerAction> actionList
    ) {
        this.mTimerId = timerId;
        this.mName = name;
        this.mTime = time;
        this.mWeek = week;
        this.mOnOff = onOff;
        // The action list reference is kept, not copied, and null is accepted, so later edits to
        // the caller's list show up here.
        this.mActionList = actionList;
    }

    public int getTimerId() {
        return mTimerId;
    }

    public String getName() {
        return mName;
    }

    public int getTime() {
        return mTime;
    }

    public int getWeek() {
        return mWeek;
    }

    public boolean getOnOff() {
        return mOnOff;
    }

    public ArrayList<SmartPiTimerAction> getActionList() {
        // Returns the very list held in mActionList, so adding or removing actions through it
        // changes this timer.
        return mActionList;
    }

    @Override
    public String toString() {
        // The action list prints through ArrayList.toString, which calls each action's toString,
        // so the output nests, e.g. "mActionList=[SmartPiTimerAction{mSubId=3,...}]".
        return "SmartPiTimerFull{" +
                "mTimerId=" + mTimerId +
                ",mName=" + mName +
                ",mTime=" + mTime +
                ",mWeek=" + mWeek +
                ",mOnOff=" + mOnOff +
                ",mActionList=" + mActionList +
                "}";
    }
}
