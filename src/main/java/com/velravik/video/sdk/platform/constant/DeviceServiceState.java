/*
 * Pairs the closed and open service states with 0 and 1; getDeviceServiceState returns null for
 * any other code, such as 2.
 */
package com.velravik.video.sdk.platform.constant;

/**
 * 设备用到的各种服务的状态
 */
public enum DeviceServiceState {
	
	/**关闭*/
	CLOSE(0),
	
	/**打开*/
	OPEN(1);
	
	private int num;
	
	private DeviceServiceState(int num){
		this.num=num;
	}
	
	public int getNum(){
		return this.num;
	}
	
	public static DeviceServiceState getDeviceServiceState(int num){
		if(num == CLOSE.getNum()){
			return CLOSE;
		}else if(num ==OPEN.getNum()){
			return OPEN;
		}else
			return null;
		
	}
}
