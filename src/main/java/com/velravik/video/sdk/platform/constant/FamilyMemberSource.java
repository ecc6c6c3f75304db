/*
 * Pairs the two ways a member joins a family, by the owner's invitation or by the member's own
 * join, with codes 1 and 2.
 */
package com.velravik.video.sdk.platform.constant;

public enum FamilyMemberSource {
	/**创建者邀请*/
	CREATER_INVITE(1),
	
	/**成员扫描二维码加入*/
	MEMBER_JOIN(2);
	
	private int type;
	
	private FamilyMemberSource(int type){
		this.type=type;
	}
	
	public int getType(){
		return this.type;
	}
	
	/**
	 * Any unknown code falls back to CREATER_INVITE, so null is never returned.
	 */
	public static FamilyMemberSource getFamilyMemberSource(int type){
		if(CREATER_INVITE.type==type){
			return CREATER_INVITE;
		}else if(MEMBER_JOIN.type == type){
			return MEMBER_JOIN;
		}else
			return CREATER_INVITE;
	}
}
