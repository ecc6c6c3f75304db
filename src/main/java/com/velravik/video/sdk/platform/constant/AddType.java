/*
 * Maps the three add states to the integers 0, 1 and 2 and back; getAddType returns null for any
 * other integer.
 */
package com.velravik.video.sdk.platform.constant;

public enum AddType {
	NO_ADDED(0),
	ADDED_BY_ME(1),
	ADDED_BY_OTHER(2);
	
	private int num;
	
	private AddType(int num){
		this.num=num;
	}
	
	public int getNum(){
		return this.num;
	}
	
	public static AddType getAddType(int num){
		if(num == NO_ADDED.num){
			return NO_ADDED;
		}else if(num == ADDED_BY_ME.num){
			return ADDED_BY_ME;
		}
		else if(num == ADDED_BY_OTHER.num){
			return ADDED_BY_OTHER;
		}else
			return null;
		
	}
}
