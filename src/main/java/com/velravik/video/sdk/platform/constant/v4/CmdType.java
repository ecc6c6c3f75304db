/*
 * Tells a push control command (1) from a push report (2) and maps codes back to constants.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum CmdType {
	
	/**推送控制*/
	CONTROL(1),
	
	/**推送上报*/
	REPORT(2);
	
	private int num;

	private CmdType(int num) {
		this.num = num;
	};

	public int getValue() {
		return num;
	}

	/**
	 * Unknown codes return null.
	 */
	public static CmdType getType(int value) {
		if (CmdType.CONTROL.num == value) {
			return CONTROL;
		} else if (CmdType.REPORT.num == value) {
			return REPORT;
		} 
		return null;
	}
}
