/*
 * Serializable holder of six alarm detection levels, each kept within 0 to 3 by its setter, which
 * clamps out-of-range input instead of rejecting it.
 */
package com.velravik.video.sdk.device.entity;

import java.io.Serializable;

public class AlarmInfo implements Serializable {
	/**
	 * The setters clamp with the literals 0 and 3 rather than these constants.
	 */
	protected static final int MIN = 0;
	protected static final int MAX = 3;

	protected int motionDetect;
	protected int soundDetect;
	protected int ioDetect;
	protected int smogDetect;
	protected int coverDetect;
	protected int otherDetect;

	public int getMotionDetect() {
		return motionDetect;
	}

	public void setMotionDetect(int motionDetect) {
		if (motionDetect < 0)
			motionDetect = 0;

		// Clamp example: -2 becomes 0, 7 becomes 3 and 2 stays 2; the other five setters follow
		// the same steps.
		this.motionDetect = motionDetect > 3 ? 3 : motionDetect;
	}

	public int getSoundDetect() {
		return soundDetect;
	}

	public void setSoundDetect(int soundDetect) {
		if (soundDetect < 0)
			soundDetect = 0;

		this.soundDetect = soundDetect > 3 ? 3 : soundDetect;
	}

	public int getIoDetect() {
		return ioDetect;
	}

	public void setIoDetect(int ioDetect) {
		if (ioDetect < 0)
			ioDetect = 0;
		this.ioDetect = ioDetect > 3 ? 3 : ioDetect;
	}

	public int getSmogDetect() {
		return smogDetect;
	}

	public void setSmogDetect(int smogDetect) {
		if (smogDetect < 0)
			smogDetect = 0;
		this.smogDetect = smogDetect > 3 ? 3 : smogDetect;
	}

	public int getCoverDetect() {
		return coverDetect;
	}

	public void setCoverDetect(int coverDetect) {
		if (coverDetect < 0)
			coverDetect = 0;
		this.coverDetect = coverDetect > 3 ? 3 : coverDetect;
	}

	public int getOtherDetect() {
		return otherDetect;
	}

	public void setOtherDetect(int otherDetect) {
		if (otherDetect < 0)
			otherDetect = 0;
		this.otherDetect = otherDetect > 3 ? 3 : otherDetect;
	}

}
