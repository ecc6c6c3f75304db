/*
 * One history entry: an int time and the PirState recorded with it, both stored as passed.
 */
package com.gl;

public final class PirHistoryInfo
{
	public int mTime;
	public PirState mPirState;

	public PirHistoryInfo(int time, PirState pirState)
	{
		this.mTime = time;
		this.mPirState = pirState;
	}

	public int getTime()
	{
		return this.mTime;
	}

	public PirState getPirState()
	{
		return this.mPirState;
	}

	public String toString()
	{
		return "PirHistoryInfo{mTime=" + this.mTime + ",mPirState=" + this.mPirState + "}";
	}
}
