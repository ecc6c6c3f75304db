/*
 * Assigns integer codes 1 to 3 to the API families, read through getNum.
 */
package com.velravik.video.comm.entity;

public enum ApiType {
	VIDEO(1),SMART_HOME(2),SUPER_VELRAVIK(3);
	
	private int num;
	
	private ApiType(int num){
		this.num = num;
	}
	
	public int getNum(){
		return num;
	}
}
