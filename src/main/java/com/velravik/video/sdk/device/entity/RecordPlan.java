package com.velravik.video.sdk.device.entity;

import com.velravik.video.sdk.device.constant.RecordPlanState;

/**
 * A camera's recording plan: from startTime to endTime on the days of week that are set. The tmp
 * fields keep the values the camera last confirmed, so that a failed change can be rolled back.
 */
public class RecordPlan {
	int id;
	String startTime;
	String endTime;
	boolean[] week;
	RecordPlanState status;
	String tmpStartTime;
	String tmpEndTime;
	boolean[] tmpWeek;
	RecordPlanState tmpStatus;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public boolean[] getWeek() {
		return week;
	}

	public void setWeek(boolean[] week) {
		this.week = week;
	}

	public RecordPlanState getStatus() {
		return status;
	}

	public void setStatus(RecordPlanState status) {
		this.status = status;
	}
}
