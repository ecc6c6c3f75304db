/*
 * Used and unused flags coded 1 and 0.
 */
package com.velravik.video.sdk.cloud.storage.constant;

/**
 * 已使用/未使用 UNUSED(0,"未使用"),USED(1,"已使用")
 * @hide
 */
public enum UseType {

	UNUSED(0),
	USED(1);
	private int num;
	UseType(int i) {
		this.num = i;
	}
	
	/**
	 * Decodes a flag code; any value but 0 or 1 yields null, not UNUSED.
	 */
	public static UseType getType(int tp){
		if (tp == UNUSED.num)
			return UNUSED;
		if (tp == USED.num)
			return USED;
		return null;
	}
	public int getNum() {
		return num;
	}
}
