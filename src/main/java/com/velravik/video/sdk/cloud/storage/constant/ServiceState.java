/*
 * Open and closed states of a service, coded 1 and 0.
 */
package com.velravik.video.sdk.cloud.storage.constant;

/**
 * 开通/关闭状态 CLOSE(0,"已关闭"), OPEN(1,"已开通")
 * @hide
 */
public  enum ServiceState {
	/**
	 * 已关闭
	 */
	CLOSE(0),
	/**
	 * 已开通
	 */
	OPEN(1);
	
	private int num;

	ServiceState(int i){
		this.num = i;
	}
	
	/**
	 * Any code other than 0 or 1 gives null. No getter returns the code.
	 */
	public   static ServiceState getType(int state){
		if(state == OPEN.num)
			return OPEN;
		if(state == CLOSE.num)
			return CLOSE;
		return null;
	}


}
