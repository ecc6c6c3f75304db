/*
 * Maps the not-collected and collected flags to 0 and 1; getCollectionType returns null for any
 * other integer, for example 2.
 */
package com.velravik.video.sdk.platform.constant;

public enum CollectionType {
	NOT_COLLECT(0),
	COLLECT(1);
	
	private int num;

	private CollectionType(int num){
		this.num=num;
	}
	public int getNum(){
		return this.num;
	}
	
	public static CollectionType getCollectionType(int num){
		if(NOT_COLLECT.num == num){
			return NOT_COLLECT;
		}else if(COLLECT.num == num){
			return COLLECT;
		}else
			return null;
	}
	
}
