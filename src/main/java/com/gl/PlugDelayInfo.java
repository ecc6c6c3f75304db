/*
 * Delay setting for one plug: its number, a delay on/off flag, an int delay amount and the state
 * the plug takes after the delay. The constructor stores the values without validating them.
 */
package com.gl;

public final class PlugDelayInfo
{
	/**
	 * A signed byte, so plug numbers are confined to -128 to 127; a raw 200 cast to byte reads as
	 * -56.
	 */
	public byte mPlugDelayNum;
	public boolean mPlugDelayOnOff;
	public int mPlugDelay;
	public boolean mPlugStateAfterDelay;

	public PlugDelayInfo(byte plugDelayNum, boolean plugDelayOnOff, int plugDelay, boolean plugStateAfterDelay)
	{
		this.mPlugDelayNum = plugDelayNum;
		this.mPlugDelayOnOff = plugDelayOnOff;
		this.mPlugDelay = plugDelay;
		this.mPlugStateAfterDelay = plugStateAfterDelay;
	}

	public byte getPlugDelayNum()
	{
		return this.mPlugDelayNum;
	}

	public boolean getPlugDelayOnOff()
	{
		return this.mPlugDelayOnOff;
	}

	public int getPlugDelay()
	{
		return this.mPlugDelay;
	}

	public boolean getPlugStateAfterDelay()
	{
		return this.mPlugStateAfterDelay;
	}

	public String toString()
	{
		return "PlugDelayInfo{mPlugDelayNum=" + this.mPlugDelayNum + ",mPlugDelayOnOff=" + this.mPlugDelayOnOff + ",mPlugDelay=" + this.mPlugDelay + ",mPlugStateAfterDelay=" + this.mPlugStateAfterDelay + "}";
	}
}
