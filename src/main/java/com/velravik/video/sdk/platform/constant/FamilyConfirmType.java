/*
 * Pairs the three family confirmation cases with codes 0, 1 and 2: a member being invited, a
 * member being confirmed, and the owner approving a join request.
 */
package com.velravik.video.sdk.platform.constant;

/**
 * 家庭确认的类型
 */
public enum FamilyConfirmType {
	/**成员确认：被邀请加入*/
	MEMBER_CONFIRM(0),
	
	/**被确认添加*/
	IS_CONFIRMED(1),
	
	/**主人确认：有人请求加入*/
	CREATER_CONFIRM(2);
	
	private int type;
	
	private FamilyConfirmType(int type){
		this.type=type;
	}
	
	public int getType(){
		return this.type;
	}
	
	/**
	 * Codes other than 0 to 2 give null, unlike FamilyMemberSource, which substitutes a default.
	 */
	public static FamilyConfirmType getFamilyConfirmType(int type){
		if(MEMBER_CONFIRM.type == type){
			return MEMBER_CONFIRM;
		}else if(IS_CONFIRMED.type == type){
			return IS_CONFIRMED;
		}else if(CREATER_CONFIRM.type == type){
			return CREATER_CONFIRM;
		}else
			return null;
		
	}
}
