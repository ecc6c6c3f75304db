/*
 * Plain holder of a panel entry, with a road number, a MacroPanelType action, a sub id and a state
 * string; all four are stored as given and listed by toString.
 */
package com.gl;

public final class MacroPanelInfo
{
	public int mRoad;
	public MacroPanelType mAction;
	public int mSubId;
	public String mState;

	public MacroPanelInfo(int road, MacroPanelType action, int subId, String state)
	{
		this.mRoad = road;
		this.mAction = action;
		this.mSubId = subId;
		this.mState = state;
	}

	public int getRoad()
	{
		return this.mRoad;
	}

	public MacroPanelType getAction()
	{
		return this.mAction;
	}

	public int getSubId()
	{
		return this.mSubId;
	}

	public String getState()
	{
		return this.mState;
	}

	public String toString()
	{
		return "MacroPanelInfo{mRoad=" + this.mRoad + ",mAction=" + this.mAction + ",mSubId=" + this.mSubId + ",mState=" + this.mState + "}";
	}
}
