/*
 * Holds one motion-detection configuration. The switch is kept as the int from
 * MotionDetectSwitch.getState() and turned back into the enum on every read, and the two has-flags
 * record whether detectLength and stayTime carry a value; nothing ties regionCount to the length
 * of regionArray.
 */
package com.velravik.video.sdk.device.entity;

import com.velravik.video.sdk.device.constant.MotionDetectSwitch;

/**
 * 移动侦测信息
 * 
 */
public class MotionDetectInfo {

	private int setFlag;	// 移动侦测开关状态
	private int regionCount;	// 移动侦测区域数
	/**
	 * Stored and returned by reference, so later changes the caller makes to the array show up
	 * here.
	 */
	private int[] regionArray; // 移动侦测区域数组
	private boolean hasDetectLength;	 // 是否包含移动侦测录像的长度
	private int detectLength;	 // 检测到移动物体后，持续录像的时间长度 单位：秒
	private boolean hasStayTime; // 是否包含录像长度
	private int stayTime;	// 录像长度 单位：秒
	
	/**
	 * A null argument throws NullPointerException, since getState() is called on it.
	 */
	public void setMotionDetectSwitch(MotionDetectSwitch motionDetectSwitch) {
		this.setFlag = motionDetectSwitch.getState();
	}

	public MotionDetectSwitch getMotionDetectSwitch() {
		return MotionDetectSwitch.getMotionDetectSwitch(setFlag);
	}
	
	public void setRegionCount(int regionCount) {
		this.regionCount = regionCount;
	}
	
	public int getRegionCount() {
		return regionCount;
	}
	
	public void setRegionArray(int[] regionArray) {
		this.regionArray = regionArray;
	}
	
	public int[] getRegionArray() {
		return regionArray;
	}
	
	public void setHasDetectLength(boolean hasDetectLength) {
		this.hasDetectLength = hasDetectLength;
	}
	
	public boolean hasDetectLength() {
		return hasDetectLength;
	}
	
	public void setDetectLength(int detectLength) {
		this.detectLength = detectLength;
	}
	
	public int getDetectLength() {
		return detectLength;
	}
	
	public void setHasStayTime(boolean hasStayTime) {
		this.hasStayTime = hasStayTime;
	}
	
	public boolean hasStayTime() {
		return hasStayTime;
	}
	
	public void setStayTime(int stayTime) {
		this.stayTime = stayTime;
	}
	
	public int getStayTime() {
		return stayTime;
	}
}
