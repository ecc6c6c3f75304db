/*
 * Pairs the forbidden and available member states with codes 0 and 1.
 */
package com.velravik.video.sdk.platform.constant;

public enum FamilyMemberStatus {
	/**被禁止使用*/
	FORBIDDEN(0),
	
	/**正常使用*/
	AVAILABLE(1);
	
	private int status;
	
	private FamilyMemberStatus(int status){
		this.status=status;
	}
	
	public int getStatus(){
		return this.status;
	}
	
	/**
	 * Unrecognised codes are read as FORBIDDEN, so a value such as 2 or -1 gives FORBIDDEN rather
	 * than null.
	 */
	public static FamilyMemberStatus getFamilyMemberStatus(int status){
		if(status == FORBIDDEN.status){
			return FORBIDDEN;
		}else if(status == AVAILABLE.status){
			return AVAILABLE;
		}else
			return FORBIDDEN;
	}
}
