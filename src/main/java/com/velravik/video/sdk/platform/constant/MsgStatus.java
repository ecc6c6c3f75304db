/*
 * Pairs the message handling states with codes 0 to 3: unhandled, accepted, refused and timed out.
 */
package com.velravik.video.sdk.platform.constant;

public enum MsgStatus {
	/**未处理*/
	UNHANDLE(0),
	
	/**接受*/
	AGREE(1),
	
	/**拒绝*/
	REFUSED(2),
	
	/**超时*/
	TIMEOUT(3);
	
	private int type;
	
	private MsgStatus(int type){
		this.type=type;
	}
	public int getType(){
		return this.type;
	}
	
	/**
	 * Compares against each constant through getType in turn and returns null for any code outside
	 * 0 to 3.
	 */
	public static MsgStatus getMsgStatus(int type){
		if(type == UNHANDLE.getType()){
			return UNHANDLE;
		}else if(type == AGREE.getType()){
			return AGREE;
		}else if(type == REFUSED.getType()){
			return REFUSED;
		}else if(type == TIMEOUT.getType()){
			return TIMEOUT;
		}else
			return null;
	}
}
