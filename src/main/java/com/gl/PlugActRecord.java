/*
 * Record of one plug action: its time, an action number, the plug state and control type as bytes,
 * and the controlling user's name, each kept exactly as given.
 */
package com.gl;

public final class PlugActRecord
{
	public int mActTime;
	/**
	 * Java bytes are signed, so a raw value of 200 cast to byte appears here and in toString as
	 * -56.
	 */
	public byte mActNum;
	public byte mPlugState;
	public byte mCtrlType;
	public String mCtrlUser;

	public PlugActRecord(int actTime, byte actNum, byte plugState, byte ctrlType, String ctrlUser)
	{
		this.mActTime = actTime;
		this.mActNum = actNum;
		this.mPlugState = plugState;
		this.mCtrlType = ctrlType;
		this.mCtrlUser = ctrlUser;
	}

	public int getActTime()
	{
		return this.mActTime;
	}

	public byte getActNum()
	{
		return this.mActNum;
	}

	public byte getPlugState()
	{
		return this.mPlugState;
	}

	public byte getCtrlType()
	{
		return this.mCtrlType;
	}

	public String getCtrlUser()
	{
		return this.mCtrlUser;
	}

	public String toString()
	{
		return "PlugActRecord{mActTime=" + this.mActTime + ",mActNum=" + this.mActNum + ",mPlugState=" + this.mPlugState + ",mCtrlType=" + this.mCtrlType + ",mCtrlUser=" + this.mCtrlUser + "}";
	}
}
