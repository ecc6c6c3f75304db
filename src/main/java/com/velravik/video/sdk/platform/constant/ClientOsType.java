/*
 * Pairs client operating systems with codes 1 to 5 and converts codes back to constants.
 */
package com.velravik.video.sdk.platform.constant;

public enum ClientOsType {
	/**Windows*/
	WINDOWS(1),
	
	/**iOS*/
	IOS(2),
	
	/**Android*/
	ANDROID(3),
	
	/**Mac*/
	MAC(4),
	
	/**其他*/
	OTHER(5);
	
	private int num;
	
	private ClientOsType(int num){
		this.num = num;
	}
	
	public int getNum(){
		return this.num;
	}
	
	/**
	 * Unknown codes are not rejected: 0, 6 or -1 all return OTHER, and 5 reaches OTHER through the
	 * same fallback, so the result is never null.
	 */
	public static ClientOsType getClientOsType(int num){
		if(WINDOWS.num == num){
			return WINDOWS;
		}else if(IOS.num == num){
			return IOS;
		}else if(ANDROID.num == num){
			return ANDROID;
		}else if(MAC.num == num){
			return MAC;
		}else
			return OTHER;
	}
}
