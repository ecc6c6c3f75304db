/*
 * Pairs client device kinds with codes 1 to 5 and converts codes back to constants.
 */
package com.velravik.video.sdk.platform.constant;

public enum ClientType {
	/**PC客户端*/
	PC(1),
	
	/**手机*/
	PHONE(2),
	
	/**Pad*/
	PAD(3),
	
	/**TV*/
	TV(4),
	
	/**其他*/
	OTHERS(5);
	
	private int num;
	
	private ClientType(int num){
		this.num = num;
	}
	
	public int getNum(){
		return this.num;
	}
	
	/**
	 * Any code not matched falls through to OTHERS, including 5 itself and values such as 0 or 9,
	 * so this never returns null.
	 */
	public static ClientType getClientType(int num){
		if(PC.num == num){
			return PC;
		}else if(PHONE.num == num){
			return PHONE;
		}else if(PAD.num == num){
			return PAD;
		}else if(TV.num == num){
			return TV;
		}else
			return OTHERS;
	}
}
