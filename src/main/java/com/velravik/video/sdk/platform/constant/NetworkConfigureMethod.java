/*
 * Pairs the ways a device is brought onto a network with codes 1 to 4: Wi-Fi AP, RJ45 cable, sound
 * wave and airlink.
 */
package com.velravik.video.sdk.platform.constant;

public enum NetworkConfigureMethod {
	/**WIFI连接模式*/
	WIFI_AP(1),
	
	/**RJ45连接模式*/
	RJ45(2),
	
	/**声波模式*/
	DANA_AUDIO(3),
	
	/**airlink模式*/
	DANA_AIRLINK(4);
	
	private int num;
	
	private NetworkConfigureMethod(int num){
		this.num=num;
	}
	
	public int getNum(){
		return this.num;
	}
	
	/**
	 * Returns null for codes outside 1 to 4, such as 0 or 5.
	 */
	public static NetworkConfigureMethod getNetworkConfigureMethod(int num){
		if(num == WIFI_AP.num){
			return WIFI_AP;
		}else if(num == RJ45.num){
			return RJ45;
		}else if(num == DANA_AUDIO.num){
			return DANA_AUDIO;
		}else if(num == DANA_AIRLINK.num){
			return DANA_AIRLINK;
		}else
			return null;
	}
}
