package com.velravik.video.sdk.platform.constant;

public enum FeedbackAppType {
	/**PC*/
	PC(1),
	
	/**Android手机*/
	ANDROID_PHONE(2),
	
	/**Android pad*/
	ANDROID_PAD(3),
	
	/**iPhone*/
	IPHONE(4),
	
	/**iPad*/
	IPAD(5),
	
	/**iPod*/
	IPOD(6),
	
	/**Windows phone*/
	WIN_PHONE(7),
	
	/**其他*/
	OTHER(8);
	
	/**
	 * No lookup from a code exists here; the value is only sent out through getNum.
	 */
	private int num;
	
	private FeedbackAppType(int num){
		this.num=num;
	}
	
	public int getNum() {
		return this.num;
	}
	
}
