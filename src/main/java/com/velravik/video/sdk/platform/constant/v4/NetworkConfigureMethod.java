/*
 * Lists the ways a device can be put on a network (Wi-Fi AP, RJ45, audio and airlink), numbered 1
 * to 4.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum NetworkConfigureMethod {
	/**WIFI AP 配置*/
	WIFI_AP(1),
	/**RJ45配置*/
	RJ45(2),
	/**平台声波配置*/
	DANA_AUDIO(3),
	/** AIR_LINK*/
	DANA_AIRLINK(4);
	
	private int num;
	
	private NetworkConfigureMethod(int num){
		this.num = num;
	}
	
	public int getNum(){
		return num;
	}
	
	/**
	 * Codes are matched in declaration order; 0 or anything above 4 returns null.
	 */
	public static NetworkConfigureMethod getNetworkConfigureMethod(int num){
		if(WIFI_AP.num == num){
			return WIFI_AP;
		}else if(RJ45.num == num){
			return RJ45;
		}else if(DANA_AUDIO.num == num) {
			return DANA_AUDIO;
		}else if (DANA_AIRLINK.num == num) {
			return DANA_AIRLINK;
		}
		return null;
	}

}
