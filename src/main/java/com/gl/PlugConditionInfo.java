/*
 * Condition for a plug: two flags and a nested SwitchCtrlInfo. The nested object is held by
 * reference, and its own toString output is embedded in this one's.
 */
package com.gl;

public final class PlugConditionInfo
{
	public boolean mIsPowerMode;
	public boolean mIsPowerStart;
	/**
	 * Stored without checks, so it may be null, in which case toString prints null for it.
	 */
	public SwitchCtrlInfo mSwitchCtrlInfo;

	public PlugConditionInfo(boolean isPowerMode, boolean isPowerStart, SwitchCtrlInfo switchCtrlInfo)
	{
		this.mIsPowerMode = isPowerMode;
		this.mIsPowerStart = isPowerStart;
		this.mSwitchCtrlInfo = switchCtrlInfo;
	}

	public boolean getIsPowerMode()
	{
		return this.mIsPowerMode;
	}

	public boolean getIsPowerStart()
	{
		return this.mIsPowerStart;
	}

	public SwitchCtrlInfo getSwitchCtrlInfo()
	{
		return this.mSwitchCtrlInfo;
	}

	public String toString()
	{
		return "PlugConditionInfo{mIsPowerMode=" + this.mIsPowerMode + ",mIsPowerStart=" + this.mIsPowerStart + ",mSwitchCtrlInfo=" + this.mSwitchCtrlInfo + "}";
	}
}
