package com.velravik.video.sdk.platform.entity.v4;

import com.velravik.video.sdk.platform.constant.v4.MemberStatus;

public class HomeInfo {
	private String homeGuid;
	private String homeId;
	private String homeName;
	private String createrGuid;
	private long createTime;
	private MemberStatus memberStatus;
	private boolean isDefault;
	private Point homeLocation;

	public String getHomeGuid() {
		return homeGuid;
	}

	public void setHomeGuid(String homeGuid) {
		this.homeGuid = homeGuid;
	}

	public String getHomeId() {
		return homeId;
	}

	public void setHomeId(String homeId) {
		this.homeId = homeId;
	}

	public String getHomeName() {
		return homeName;
	}

	public void setHomeName(String homeName) {
		this.homeName = homeName;
	}

	public String getCreaterGuid() {
		return createrGuid;
	}

	public void setCreaterGuid(String createrGuid) {
		this.createrGuid = createrGuid;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public MemberStatus getMemberStatus() {
		return memberStatus;
	}

	public void setMemberStatus(MemberStatus memberStatus) {
		this.memberStatus = memberStatus;
	}

	public boolean isDefault() {
		return isDefault;
	}

	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	public Point getHomeLocation() {
		return homeLocation;
	}

	public void setHomeLocation(Point homeLocation) {
		this.homeLocation = homeLocation;
	}
}
