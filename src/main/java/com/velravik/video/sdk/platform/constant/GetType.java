/*
 * Lists the device list scopes a query can request, with codes 1 to 7. The scopes are: own, shared
 * with me, public, followed, shared with others, family, and own plus shared with me.
 */
package com.velravik.video.sdk.platform.constant;

public enum GetType {
	/**我的设备*/
	MINE(1),
	
	/**分享给我的设备*/
	SHARE_WITH_ME(2),
	
	/**公开的设备*/
	PUBLIC(3),
	
	/**我关注的设备*/
	ATTENTION(4),
	
	/**分享给他人的设备*/
	SHARE_WITH_OTHERS(5),
	
	/**家庭组－所有设备*/
	FAMILY(6),
	
	/**我的设备与分享给我的设备*/
	MINE_AND_SHARE_WITH_ME(7);
	
	private int num;
	
	private GetType(int num){
		this.num=num;
	}
	
	public int getNum(){
		return this.num;
	}
	
	/**
	 * Checks each code in turn; codes outside 1 to 7, such as 0 or 8, return null, so the caller
	 * must handle an unknown scope itself.
	 */
	public static GetType getGetType(int num){
		if(num == MINE.num){
			return MINE;
		}else if(num == SHARE_WITH_ME.num){
			return SHARE_WITH_ME;
		}else if(num == PUBLIC.num){
			return PUBLIC;
		}else if(num == ATTENTION.num){
			return ATTENTION;
		}else if(num==SHARE_WITH_OTHERS.num){
			return SHARE_WITH_OTHERS;
		}else if(num == FAMILY.num){
			return FAMILY;
		}else if(num == MINE_AND_SHARE_WITH_ME.num){
			return MINE_AND_SHARE_WITH_ME;
		}else
			return null;
		
	}
}
