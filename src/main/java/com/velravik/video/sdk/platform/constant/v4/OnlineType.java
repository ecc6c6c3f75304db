/*
 * Encodes a device's online state as the int codes 0 to 3.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum OnlineType {

	OFFLINE(0), ONLINE(1), OTHER(2), SUSPEND(3);


	private int num;

	/**
	 * The checks run in a different order from the declarations, but the codes are distinct;
	 * unknown codes return null.
	 */
	public static OnlineType getOnlineType(int num){
		if(ONLINE.num == num){
			return ONLINE;
		}else if(OFFLINE.num == num){
			return OFFLINE;
		}else if(SUSPEND.num == num){
			return SUSPEND;
		}else if(OTHER.num == num){
			return OTHER;
		}
		return null;
	}

	private OnlineType(int num) {
		this.num = num;
	};

	public int getNum() {
		return num;
	}

}
