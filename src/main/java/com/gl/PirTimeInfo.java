/*
 * Holder for a time entry with an id, start and end values, a week value and a run flag. All are
 * stored as passed, and nothing here checks that start comes before end.
 */
package com.gl;

public final class PirTimeInfo
{
	public int mTimeId;
	public int mTimeStart;
	public int mTimeEnd;
	public int mWeek;
	public boolean mRunFlag;

	public PirTimeInfo(int timeId, int timeStart, int timeEnd, int week, boolean runFlag)
	{
		this.mTimeId = timeId;
		this.mTimeStart = timeStart;
		this.mTimeEnd = timeEnd;
		this.mWeek = week;
		this.mRunFlag = runFlag;
	}

	public int getTimeId()
	{
		return this.mTimeId;
	}

	public int getTimeStart()
	{
		return this.mTimeStart;
	}

	public int getTimeEnd()
	{
		return this.mTimeEnd;
	}

	public int getWeek()
	{
		return this.mWeek;
	}

	public boolean getRunFlag()
	{
		return this.mRunFlag;
	}

	public String toString()
	{
		return "PirTimeInfo{mTimeId=" + this.mTimeId + ",mTimeStart=" + this.mTimeStart + ",mTimeEnd=" + this.mTimeEnd + ",mWeek=" + this.mWeek + ",mRunFlag=" + this.mRunFlag + "}";
	}
}
