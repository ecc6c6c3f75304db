/*
 * Maps device feature codes, such as 8195 for central control, to constants and back.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum Feature {
	/**中控功能*/
	CENTRE_CONTROL(8195),
	
	/**支持人脸检测*/
	SUPPORT_PORTRAIT(4135),
	
	/** 支持工程宝宝休眠 */
	SUPPORT_SUSPEND(8197);
	
	private int num;
	
	private Feature(int num){
		this.num = num;
	}
	
	public int getNum(){
		return num;
	}

	/**
	 * Only 8195, 4135 and 8197 resolve; any other code returns null.
	 */
	public static Feature getFeature(int num){
		if(CENTRE_CONTROL.num == num){
			return CENTRE_CONTROL;
		}else if(SUPPORT_PORTRAIT.num == num){
			return SUPPORT_PORTRAIT;
		}else if(SUPPORT_SUSPEND.num == num) {
			return SUPPORT_SUSPEND;
		}
		return null;
	}
}
