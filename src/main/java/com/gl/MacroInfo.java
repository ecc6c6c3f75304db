/*
 * Mutable holder for one macro's summary: id, name, icon, two flags, a members string, trigger
 * conditions and a sort order. The constructor stores each argument as given, and the getters
 * return those same values.
 */
package com.gl;

import java.util.ArrayList;

public final class MacroInfo
{
	public int mMacroId;
	public String mName;
	public int mIcon;
	public boolean mAutoOn;
	public boolean mPushOn;
	public String mMembers;
	/**
	 * Held by reference: getTriggers returns the very list passed in, so later changes to that
	 * list show up in this object and in toString.
	 */
	public ArrayList<ConditionInfo> mTriggers;
	public int mOrder;

	public MacroInfo(int macroId, String name, int icon, boolean autoOn, boolean pushOn, String members, ArrayList<ConditionInfo> triggers, int order)
	{
		this.mMacroId = macroId;
		this.mName = name;
		this.mIcon = icon;
		this.mAutoOn = autoOn;
		this.mPushOn = pushOn;
		this.mMembers = members;
		this.mTriggers = triggers;
		this.mOrder = order;
	}

	public int getMacroId()
	{
		return this.mMacroId;
	}

	public String getName()
	{
		return this.mName;
	}

	public int getIcon()
	{
		return this.mIcon;
	}

	public boolean getAutoOn()
	{
		return this.mAutoOn;
	}

	public boolean getPushOn()
	{
		return this.mPushOn;
	}

	public String getMembers()
	{
		return this.mMembers;
	}

	public ArrayList<ConditionInfo> getTriggers()
	{
		return this.mTriggers;
	}

	public int getOrder()
	{
		return this.mOrder;
	}

	public String toString()
	{
		return "MacroInfo{mMacroId=" + this.mMacroId + ",mName=" + this.mName + ",mIcon=" + this.mIcon + ",mAutoOn=" + this.mAutoOn + ",mPushOn=" + this.mPushOn + ",mMembers=" + this.mMembers + ",mTriggers=" + this.mTriggers + ",mOrder=" + this.mOrder + "}";
	}
}
