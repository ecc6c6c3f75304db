/*
 * Mutable holder for one member's account, note, accessory, validity flag, icon, image URL and
 * user name. The constructor assigns each argument unchanged, and the public fields can also be
 * set directly.
 */
package com.gl;

public final class MemberInfo
{
	public String mAccount;
	public String mNote;
	public String mAccessory;
	public boolean mValid;
	public int mIcon;
	public String mImgUrl;
	public String mUserName;

	public MemberInfo(String account, String note, String accessory, boolean valid, int icon, String imgUrl, String userName)
	{
		this.mAccount = account;
		this.mNote = note;
		this.mAccessory = accessory;
		this.mValid = valid;
		this.mIcon = icon;
		this.mImgUrl = imgUrl;
		this.mUserName = userName;
	}

	public String getAccount()
	{
		return this.mAccount;
	}

	public String getNote()
	{
		return this.mNote;
	}

	public String getAccessory()
	{
		return this.mAccessory;
	}

	public boolean getValid()
	{
		return this.mValid;
	}

	public int getIcon()
	{
		return this.mIcon;
	}

	public String getImgUrl()
	{
		return this.mImgUrl;
	}

	public String getUserName()
	{
		return this.mUserName;
	}

	/**
	 * Joins every field in declaration order; a null string prints as null instead of throwing.
	 */
	public String toString()
	{
		return "MemberInfo{mAccount=" + this.mAccount + ",mNote=" + this.mNote + ",mAccessory=" + this.mAccessory + ",mValid=" + this.mValid + ",mIcon=" + this.mIcon + ",mImgUrl=" + this.mImgUrl + ",mUserName=" + this.mUserName + "}";
	}
}
