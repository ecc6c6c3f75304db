/*
 * Cycle schedule for a switch: an id, an on/off byte, on and off timers, a final state, a week
 * byte, start and end times, and a name, all stored as given.
 */
package com.gl;

public final class PlugCycleArmInfo
{
	public byte mSwitchId;
	public byte mOnOff;
	/**
	 * The timers are signed shorts, so a value of 40000 cast to short reads back as -25536.
	 */
	public short mOnTimer;
	public short mOffTimer;
	public byte mFinalState;
	/**
	 * The week value is a single signed byte, stored and printed as a raw number.
	 */
	public byte mWeek;
	public int mStartTime;
	public int mEndTime;
	public String mName;

	public PlugCycleArmInfo(byte switchId, byte onOff, short onTimer, short offTimer, byte finalState, byte week, int startTime, int endTime, String name)
	{
		this.mSwitchId = switchId;
		this.mOnOff = onOff;
		this.mOnTimer = onTimer;
		this.mOffTimer = offTimer;
		this.mFinalState = finalState;
		this.mWeek = week;
		this.mStartTime = startTime;
		this.mEndTime = endTime;
		this.mName = name;
	}

	public byte getSwitchId()
	{
		return this.mSwitchId;
	}

	public byte getOnOff()
	{
		return this.mOnOff;
	}

	public short getOnTimer()
	{
		return this.mOnTimer;
	}

	public short getOffTimer()
	{
		return this.mOffTimer;
	}

	public byte getFinalState()
	{
		return this.mFinalState;
	}

	public byte getWeek()
	{
		return this.mWeek;
	}

	public int getStartTime()
	{
		return this.mStartTime;
	}

	public int getEndTime()
	{
		return this.mEndTime;
	}

	public String getName()
	{
		return this.mName;
	}

	public String toString()
	{
		return "PlugCycleArmInfo{mSwitchId=" + this.mSwitchId + ",mOnOff=" + this.mOnOff + ",mOnTimer=" + this.mOnTimer + ",mOffTimer=" + this.mOffTimer + ",mFinalState=" + this.mFinalState + ",mWeek=" + this.mWeek + ",mStartTime=" + this.mStartTime + ",mEndTime=" + this.mEndTime + ",mName=" + this.mName + "}";
	}
}
