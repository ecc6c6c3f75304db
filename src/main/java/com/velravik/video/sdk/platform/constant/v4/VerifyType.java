/*
 * Tells an SMS check for registration (1) from one for a forgotten password (0).
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum VerifyType {
	
	/**注册的短信验证*/
	REGIST(1),
	
	/**忘记密码的短信验证*/
	FORGET_PSW(0);
	
	private int num;
	private VerifyType(int num){
		this.num = num;
	};
	
	public int getValue(){
		return num;
	}
	
	/**0为修改密码,1为注册登录*/
	public static VerifyType getType(int value){
		if(VerifyType.REGIST.num == value){
			return REGIST;
		}else if(VerifyType.FORGET_PSW.num == value){
			return FORGET_PSW;
		}
		return null;
	}

}
