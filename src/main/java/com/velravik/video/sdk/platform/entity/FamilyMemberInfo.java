/*
 * Serializable data holder for one family member: user id, remark, confirmation flag, source,
 * phone account and its country code, nickname, creation time and current status. Each field is
 * set and read only through its own plain setter and getter, with no validation or derived values,
 * so unset fields stay null, false or 0.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.FamilyMemberSource;
import com.velravik.video.sdk.platform.constant.FamilyMemberStatus;

import java.io.Serializable;

/**
 * 家庭成员信息
 */
public class FamilyMemberInfo implements Serializable {
	/**
	 * Fixed serialization id; changing it makes instances serialized with the old value fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 6898559484409356743L;
	private String userId;
	private String remark;
	/**
	 * 判断是否是成员
	 */
	private boolean isConfirmed;
	/**
	 * 成员的来源
	 */
	private FamilyMemberSource memberSource;
	/**
	 * 手机帐号
	 */
	private String userAccount;
	/**
	 * 手机帐号所处的国家码
	 */
	private String userPhoneCode;
	/**
	 * 用户昵称
	 */
	private String userLikeName;
	/**
	 * 创建时间
	 */
	private long createTime;
	/**
	 * 成员当前状态
	 */
	private FamilyMemberStatus status;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return this.userId;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemark() {
		return this.remark;
	}

	/**
	 * Callers set the flag through setIsConfirmed and read it through isConfirmed, so the two
	 * accessor names do not match.
	 */
	public void setIsConfirmed(boolean isConfirm) {
		this.isConfirmed = isConfirm;
	}

	public boolean isConfirmed() {
		return this.isConfirmed;
	}

	public void setMemberSource(FamilyMemberSource source) {
		this.memberSource = source;
	}

	public FamilyMemberSource getMemberSource() {
		return this.memberSource;
	}

	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}

	public String getUserAccount() {
		return this.userAccount;
	}

	public void setUserPhoneCode(String userPhoneCode) {
		this.userPhoneCode = userPhoneCode;
	}

	public String getUserPhoneCode() {
		return this.userPhoneCode;
	}

	public void setUserLikeName(String userLikeName) {
		this.userLikeName = userLikeName;
	}

	public String getUserLikeName() {
		return this.userLikeName;
	}

	/**
	 * Stays 0 until set; nothing here fixes the unit.
	 */
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public long getCreateTime() {
		return this.createTime;
	}

	/**
	 * The status field is set and read under the name FamilyMemberStatus rather than status.
	 */
	public void setFamilyMemberStatus(FamilyMemberStatus status) {
		this.status = status;
	}

	public FamilyMemberStatus getFamilyMemberStatus() {
		return this.status;
	}

}
