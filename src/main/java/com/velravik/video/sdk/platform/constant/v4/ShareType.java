/*
 * Sets how a video is shared: not at all (0), public (1) or private (2); NONE can be used to
 * remove a share.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum ShareType {
	/**无关系，可用于解除关系*/
	NONE(0),
	/**公共视频,连接可以开放发给好友*/
	PUBLIC(1),
	/**私人视频,连接不可以开放发给好友*/
	PRIVATE(2);
	
	private int num;
	
	private ShareType(int num){
		this.num = num;
	}
	
	public int getNum(){
		return num;
	}
	
	/**
	 * Other codes return null.
	 */
	public static ShareType getShareType(int num){
		if(NONE.num == num){
			return NONE;
		}else if(PUBLIC.num == num){
			return PUBLIC;
		}else if(PRIVATE.num == num) {
			return PRIVATE;
		}
		return null;
	}

}
