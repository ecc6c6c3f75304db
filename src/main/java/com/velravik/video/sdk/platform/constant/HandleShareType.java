/*
 * Pairs accepting and refusing a share with codes 1 and 2; getHandleShareType returns null for any
 * other code.
 */
package com.velravik.video.sdk.platform.constant;

public enum HandleShareType {
	/**接受分享*/
	AGREE(1),
	
	/**拒绝接收分享*/
	REFUSE(2);
	
	private int num;
	
	private HandleShareType(int num){
		this.num=num;
	}
	
	public int getNum(){
		return this.num;
	}
	
	public static HandleShareType getHandleShareType(int num){
		if(num == AGREE.num){
			return AGREE;
		}else if(num == REFUSE.num){
			return REFUSE;
		}else
			return null;
	}
}
