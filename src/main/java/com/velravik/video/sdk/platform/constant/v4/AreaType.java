/*
 * Converts between the three default-state constants and their int codes 0, 1 and 2.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum AreaType {


	/**
	 * 不是默认
	 */
	NONDAFULT(0),
	/**
	 * 推荐
	 */
	DEFAULT_RECOMMEND(1),
	/**
	 * 隐藏
	 */
	DEFAULT_HIDE(2);
	
	private int num;

	private AreaType(int num) {
		this.num = num;
	};

	public int getValue() {
		return num;
	}

	/**
	 * The codes are distinct, so the order of the checks does not matter; any other int returns
	 * null.
	 */
	public static AreaType getType(int value) {
		if (AreaType.DEFAULT_RECOMMEND.num == value) {
			return DEFAULT_RECOMMEND;
		} else if (AreaType.NONDAFULT.num == value) {
			return NONDAFULT;
		} else if (AreaType.DEFAULT_HIDE.num == value) {
			return DEFAULT_HIDE;
		}
		return null;
	}
}
