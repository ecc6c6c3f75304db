/*
 * Tells phone (2) registration from email (1) registration and maps the code back to a constant.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum UserRegistType {
	
	/**手机日录*/
	PHONE(2),
	
	/**邮件登录*/
	EMAIL(1);
	
	private int num;
	private UserRegistType(int num){
		this.num = num;
	};
	
	public int getValue(){
		return num;
	}
	
	/**
	 * Unknown codes return null.
	 */
	public static UserRegistType getType(int value){
		if(UserRegistType.PHONE.num == value){
			return PHONE;
		}else if(UserRegistType.EMAIL.num == value){
			return EMAIL;
		}
		return null;
	}
}
