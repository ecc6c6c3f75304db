/*
 * One motion-detection schedule entry: an index, a count and array of week days, start and end
 * time strings, and a status kept as the raw int of MotionDetectPlanStatus. The fields are public,
 * so status can also be read or written as a plain int, without the enum conversion.
 */
package com.velravik.video.sdk.device.entity;

import com.velravik.video.sdk.device.constant.MotionDetectPlanStatus;

public class MotionDetectPlan {

	public int no;
	public int weekCount;
	/**
	 * Set by reference; weekCount is never checked against the array's length.
	 */
	public int[] weekArray;
	public String startTime;
	public String endTime;
	public int status;

	public MotionDetectPlan() {

	}
	public void setNo(int no) {
		this.no = no;
	}

	public int getNo() {
		return no;
	}
	public void setWeekCount(int weekCount) {
		this.weekCount = weekCount;
	}

	public int getWeekCount() {
		return weekCount;
	}
	public void setWeekArray(int[] weekArray) {
		this.weekArray = weekArray;
	}
	public int[] getWeekArray() {
		return weekArray;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setMotionDetectPlanStatus(MotionDetectPlanStatus motionDetectPlanStatus) {
		this.status = motionDetectPlanStatus.getStatus();
	}
	public MotionDetectPlanStatus getMotionDetectPlanStatus() {
		return MotionDetectPlanStatus.getMotionDetectPlanStatus(status);
	}

}
