/*
 * Records whether an item is collected (1) or not (0), and getCollectionType maps the code back.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum CollectionType {

	/**
	 * 未收藏
	 */
	NOT_COLLECT(0),
	/**
	 * 有收藏
	 */
	COLLECT(1);

	private int num;

	private CollectionType(int num){
		this.num = num;
	}

	public int getNum() {
		return num;
	}

	/**
	 * Other values return null.
	 */
	public static CollectionType getCollectionType (int value){
		if(NOT_COLLECT.num == value){
			return NOT_COLLECT;
		}else if(COLLECT.num == value){
			return COLLECT;
		}
		return null;
	}
}
