/*
 * Pairs each doorbell response with an integer code from 0 to 2. getDoorbellAction returns null
 * for any other code, such as 3.
 */
package com.velravik.video.comm.constant;

/**
 * 门铃点击
 */
public enum DoorbellAction {
	REFUSE(0), UNLOCK(1), IGNORE(2);
	private int num;

	private DoorbellAction(int num) {
		this.num = num;
	}

	public int getNum() {
		return num;
	}

	public static DoorbellAction getDoorbellAction(int num) {
		if (REFUSE.num == num) {
			return REFUSE;
		} else if (UNLOCK.num == num) {
			return UNLOCK;
		} else if (IGNORE.num == num) {
			return (IGNORE);
		}
		return null;
	}
}
