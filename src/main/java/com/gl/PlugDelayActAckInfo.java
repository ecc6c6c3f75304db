/*
 * Acknowledgement of a delay action: a success flag, the PlugDelayAction performed and a list of
 * PlugDelayInfo entries, with the list kept by reference.
 */
package com.gl;

import java.util.ArrayList;

public final class PlugDelayActAckInfo
{
	public boolean mIsSuccess;
	public PlugDelayAction mPlugAction;
	/**
	 * toString prints this list through the list's own toString, which calls
	 * PlugDelayInfo.toString for each entry, or prints null if the list is null.
	 */
	public ArrayList<PlugDelayInfo> mPlugAllState;

	public PlugDelayActAckInfo(boolean isSuccess, PlugDelayAction plugAction, ArrayList<PlugDelayInfo> plugAllState)
	{
		this.mIsSuccess = isSuccess;
		this.mPlugAction = plugAction;
		this.mPlugAllState = plugAllState;
	}

	public boolean getIsSuccess()
	{
		return this.mIsSuccess;
	}

	public PlugDelayAction getPlugAction()
	{
		return this.mPlugAction;
	}

	public ArrayList<PlugDelayInfo> getPlugAllState()
	{
		return this.mPlugAllState;
	}

	public String toString()
	{
		return "PlugDelayActAckInfo{mIsSuccess=" + this.mIsSuccess + ",mPlugAction=" + this.mPlugAction + ",mPlugAllState=" + this.mPlugAllState + "}";
	}
}
