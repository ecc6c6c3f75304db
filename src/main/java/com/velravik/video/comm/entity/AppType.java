/*
 * Assigns integer codes to client platforms; code 6 is unused and ANDROID_HD takes 7.
 */
package com.velravik.video.comm.entity;

public enum AppType {
	IOS(1),ANDROID(2),WIN_PHONE(3),WIN_PC(4),ANDROID_TV(5),ANDROID_HD(7);
	
	private int num;
	
	private AppType(int num){
		this.num = num;
	}
	public int getNum(){
		return num;
	}
}
