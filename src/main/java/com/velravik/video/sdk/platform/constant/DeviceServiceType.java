/*
 * Pairs device-side services with codes 1 to 5 and converts codes back.
 */
package com.velravik.video.sdk.platform.constant;

public enum DeviceServiceType {

	/**P2P库*/
	P2P(1),
	
	/**中转库*/
	RELAY(2),
	
	/**云存服务*/
	CLOUD_STORAGE(3),
	
	/**推送服务*/
	PUSH(4),
	
	/**其他服务*/
	OTHERS(5);
	
	private int num;
	
	private DeviceServiceType(int num){
		this.num=num;
	}
	
	public int getNum(){
		return this.num;
	}
	
	/**
	 * Codes 1 to 4 map to their own constants; everything else, including 5, 0 and negative
	 * values, returns OTHERS, so the result is never null.
	 */
	public static DeviceServiceType getServiceType(int num){
		if(num == P2P.getNum()){
			return P2P;
		}else if(num == RELAY.getNum()){
			return RELAY;
		}else if(num==CLOUD_STORAGE.getNum()){
			return CLOUD_STORAGE;
		}else if(num == PUSH.getNum()){
			return PUSH;
		}else
			return OTHERS;
	}
}
